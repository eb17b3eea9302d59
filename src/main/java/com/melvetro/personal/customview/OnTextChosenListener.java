/*
 * Callback interface that receives one chosen text string.
 */
package com.melvetro.personal.customview;

public interface OnTextChosenListener {
    public void onTextChosen(String text);
}
