/*
 * Source-only marker for int parameters meant to hold a Gender code; it declares no members or
 * allowed values and is dropped at compile time.
 */
package com.garsavel.blood.pressure.customview.gender_view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface GenderAnnotation {

}
