/*
 * A callback contract with one method that receives a date as a string.
 */
package com.sylevel.interfaces;

public interface DateInterface {
     public void setDateOnclick(String date );
}
