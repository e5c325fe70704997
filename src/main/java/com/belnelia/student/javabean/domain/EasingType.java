/*
 * Groups three easing directions, in, out and in-out, as a nested enum.
 */
package com.belnelia.student.javabean.domain;

public class EasingType {
	  public enum Type {
          IN, OUT, INOUT, 
      }
	  
}
