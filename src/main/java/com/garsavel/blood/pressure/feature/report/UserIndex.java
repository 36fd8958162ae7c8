/*
 * Marks parameters that take a one-based member slot, either USER_1 (1) or USER_2 (2).
 */
package com.garsavel.blood.pressure.feature.report;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface UserIndex {
    int USER_1 = 1;
    int USER_2 = 2;
}
