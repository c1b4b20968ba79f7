/*
 * Checks that a BigDecimal lies within the bounds that initialize copies from its BigDecimalRange
 * annotation, so initialize must run before isValid; null passes and any other type fails.
 */
package com.symetia.whisper.validator;

import java.io.Serializable;
import java.math.BigDecimal;

import org.hibernate.validator.Validator;

public class BigDecimalRangeValidator
implements Validator<BigDecimalRange>, Serializable
{

   private static final long serialVersionUID = -3387504592852677569L;

   private double min;
   private double max;

   public void initialize(final BigDecimalRange parameters)
   {
      min = parameters.min();
      max = parameters.max();
   }

   public boolean isValid(final Object value)
   {
      if ( value == null )
      {
         return true;
      }
      if( value instanceof BigDecimal )
      {
         // Compares as doubles with inclusive bounds: with min 0 and max 10, the value 10 passes
         // and 10.5 fails.
         if( (((BigDecimal)value).doubleValue() > max) || (((BigDecimal)value).doubleValue() < min) )
         {
            return false;
         }
         return true;
      }
      return false;
   }
}
