package com.kyleduo.pin.net.model;

/**
 * Adds nothing to BaseModel; every field it carries comes from there.
 */
public class BoardFollow extends BaseModel {
}
