/*
 * A Board with nothing added; BoardList uses it as its element type.
 */
package com.kyleduo.pin.net.model;

public class BoardItem extends Board {
}
