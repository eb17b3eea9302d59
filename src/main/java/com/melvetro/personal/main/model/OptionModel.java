/*
 * Describes one selectable option: display text, a search key and an int type, with the TYPE_
 * constants naming the values 1 to 11. equals compares all three fields, so two options match only
 * when their text, key and type are all the same.
 */
package com.melvetro.personal.main.model;

public class OptionModel {
    public static final int TYPE_AREA = 1;
    public static final int TYPE_KIND = 2;
    public static final int TYPE_SETTLEMENT = 3;
    public static final int TYPE_SORT = 4;
    public static final int TYPE_FREE_TIME = 5;
    public static final int TYPE_WORK_ADDRESS = 6;
    public static final int TYPE_PAY_PATTERN = 7;
    public static final int TYPE_PLACE = 8;
    public static final int TYPE_INDUSTRY = 9;
    public static final int TYPE_PRACTICE_SORT = 10;
    public static final int TYPE_MAIN_PAGE_V28_JOB_TYPE = 11;
    private String disText;
    private String searchKey;
    private int type;
    public String getDisText() {
        return disText;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public int getType() {
        return type;
    }

    public void setDisText(String disText) {
        this.disText = disText;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // Starts false, so a null argument or one that is not an OptionModel returns false.
        boolean isEqual = false;
        if(o != null && o instanceof OptionModel){
            OptionModel om = (OptionModel) o;
            // This line calls equals on om's fields, so a null om.disText or om.searchKey throws
            // NullPointerException, while a null value on this side alone yields false. For
            // example, two options with text A, key a and type 1 are equal, and changing one type
            // to 2 makes them unequal.
            isEqual = om.disText.equals(disText) && om.searchKey.equals(searchKey) && om.type == type;
        }
        return isEqual;
    }
}
