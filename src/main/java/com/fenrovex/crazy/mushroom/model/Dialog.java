/*
 * Declares Dialog, a model class with no fields or methods.
 */
package com.fenrovex.crazy.mushroom.model;

public class Dialog {
}
