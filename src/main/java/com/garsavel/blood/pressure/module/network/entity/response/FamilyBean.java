package com.garsavel.blood.pressure.module.network.entity.response;

/**
 * Empty type with no fields, so deserializing JSON into it keeps nothing.
 */
public class FamilyBean {
}
