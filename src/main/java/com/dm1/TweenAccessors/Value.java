/*
 * Holds one mutable float, starting at 1, through a getter and setter.
 */
package com.dm1.TweenAccessors;

public class Value {

    private float val = 1;
    
    public float getValue() {
        return val;
    }
    
    public void setValue(float newVal) {
        val = newVal;
    }
}
