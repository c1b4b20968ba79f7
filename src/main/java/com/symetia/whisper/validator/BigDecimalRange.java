/*
 * Marks a field or getter for a range check by BigDecimalRangeValidator, with inclusive double
 * bounds that default to the widest finite double range.
 */
package com.symetia.whisper.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

@Documented
@ValidatorClass( BigDecimalRangeValidator.class )
@Target( { ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface BigDecimalRange
{
   double min() default -Double.MAX_VALUE;
   double max() default Double.MAX_VALUE;
   // Default error text when the check fails.
   String message() default "value not in the required range";
}
