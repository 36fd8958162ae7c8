/*
 * Integer codes for the two choices that GenderView switches between.
 */
package com.garsavel.blood.pressure.customview.gender_view;

public interface Gender {

    int MALE = 1;
    int FEMALE = 2;
}
