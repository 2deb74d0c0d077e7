/*
 * Converts coordinates between screen pixels and game units using the sizes stored in SFEngine, so
 * those sizes must be set before any call; a zero divisor throws ArithmeticException.
 */
package com.dm1.ZRHelpers;

public class MathUtils {

    public static int getGameX(int x) {
        // Multiplying before dividing keeps precision, so the result is truncated only once, at
        // the end.
        return SFEngine.gameHeight * x / SFEngine.screenHeight;
    }

    public static int getGameY(int y) {
        return SFEngine.gameWidth * y / SFEngine.screenWidth;
    }

    public static int getScaleX(int x) {
        // The ratio keeps its fraction: 1080 / 480 = 2.25.
        return (int) (x / ((float) SFEngine.screenWidth / SFEngine.gameWidth));
    }

    public static int getScaleY(int y) {
        // Float division keeps the fractional ratio: a screen height of 800 and a game height of
        // 320 give 2.5, so y = 100 becomes 40.
        return (int) (y / ((float) SFEngine.screenHeight / SFEngine.gameHeight));
    }

    public static int getScreenX(int x) {
        return SFEngine.screenHeight * x / SFEngine.gameHeight;
    }

    public static int getScreenY(int y) {
        return SFEngine.screenWidth * y / SFEngine.gameWidth;
    }

    // scales against a fixed reference height of 204
    public static int getDynamicY(int y) {
        return SFEngine.gameHeight * y / 204;
    }

    public static int getDynamicGameY(int y) {
        return 204 * y / SFEngine.screenHeight;
    }
}
