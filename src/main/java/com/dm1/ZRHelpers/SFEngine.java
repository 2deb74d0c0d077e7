/*
 * Holds game-wide mutable state as static fields that the rest of the code reads and writes: round
 * timers and counters, sound and pause flags, life, speed and type id for each zombie kind, and
 * the screen and game sizes. setDefaultValues returns the round counters and flags to their
 * starting values for a new session.
 */
package com.dm1.ZRHelpers;

public class SFEngine {
    public static int timer = 0;
    public static int reduceSequenceTimer = 1;
    public static int zombieCounter = 2000;
    public static int zombieSwarmCounter = 0;
    public static int restTimer = -1;
    public static boolean mute = false;
    public static boolean pause = false;

    //zombie stats
    public static int greyZombieLife = 5;
    public static int toothZombieLife = 15;
    public static int clawZombieLife = 25;
    public static int dualZombieLife = 35;
    public static int monsterZombieLife = 80;
    public static int greySwarmZombieLife = 10;

    public static float greyZombieSpeed = 0.25f;
    public static float toothZombieSpeed = 0.15f;
    public static float clawZombieSpeed = 0.15f;
    public static float dualZombieSpeed = 0.15f;
    public static float monsterZombieSpeed = 0.15f;
    public static float greySwarmZombieSpeed = 0.30f;

    public static int greyZombieType = 1;
    public static int toothZombieType = 2;
    public static int clawZombieType = 3;
    public static int dualZombieType = 4;
    public static int monsterZombieType = 5;
    public static int greySwarmZombieType = 6;

    /**
     * These sizes stay zero until something assigns them, and MathUtils divides by them.
     */
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    public static int gameHeight = 0;
    public static int gameWidth = 0;

    public static boolean swarmActive = false;

    /**
     * Assigns the same start values as the field initializers but leaves pause, the zombie stats
     * and the sizes as they are.
     */
    public static void setDefaultValues() {
        timer = 0;
        reduceSequenceTimer = 1;
        zombieCounter = 2000;
        zombieSwarmCounter = 0;
        restTimer = -1;
        mute = false;
        swarmActive = false;
    }
}
