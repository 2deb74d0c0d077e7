/*
 * Lets the tween engine read and write a Value's single float, whatever tween type it passes.
 */
package com.dm1.TweenAccessors;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tweens the one float of a Value; the tween type is not used.
 */
public class ValueAccessor implements TweenAccessor<Value> {

    @Override
    public int getValues(Value target, int tweenType, float[] returnValues) {
        returnValues[0] = target.getValue();
        // This is the count of values written, which the engine takes as the tween's size.
        return 1;
    }

    @Override
    public void setValues(Value target, int tweenType, float[] newValues) {
        target.setValue(newValues[0]);
    }
}
