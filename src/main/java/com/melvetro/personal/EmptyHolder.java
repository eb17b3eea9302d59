/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.melvetro.personal;

public final class EmptyHolder {
}
