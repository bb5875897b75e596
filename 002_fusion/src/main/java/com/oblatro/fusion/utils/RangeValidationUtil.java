package com.oblatro.fusion.utils;

/**
 * Data validation utility class.
 *
 */
public class RangeValidationUtil {

  /**
   * This method validates if value is a integer or not
   * and if it is integer, it validates if it is not negative.
   * @param aValue input string
   * @return true if a value is zero or positive else false
   */
  public static boolean isValidPositiveInteger(String aValue) {

    boolean result = true;
    try {
      int number = Integer.parseInt(aValue);
      int signum = Integer.signum(number);
      if (signum<0) {
        result = false;
      }
    } 
    catch (NumberFormatException e) {
      result = false;
    }
    return result;
  }
  
  /**
   * Validate a value is within a range as specified by max and min bounds.
   * @param aValue value to check.
   * @param aMin minimum acceptable value.
   * @param aMax maximum acceptable value.
   * @return true if a value is within the bounds else false.
   */
  public static boolean validateRange(Integer aValue, Integer aMin, Integer aMax) {
    
    boolean result = true;
    // Both bounds are inclusive. A null argument throws NullPointerException on unboxing.
    if ((aValue < aMin)||(aValue > aMax)){ //NOSONAR
      result = false;
    }
    return result;
  }
  
  public static boolean isValidPositiveIntegerInRange(String aValue, Integer aMin, Integer aMax){
    boolean result = false;
    if (isValidPositiveInteger(aValue)) {
      // Reached only after the string parsed, so parsing it again cannot fail.
      result = validateRange(Integer.parseInt(aValue),aMin,aMax);
    }
    return result;
  }
}
