package com.unity3d.player;

import android.app.Activity;

/**
 * Stands in for the class that the Unity engine supplies at run time; only the member this plug-in uses.
 */
public class UnityPlayer {
    /**
     * Stays null until a test sets it; Unity sets it itself.
     */
    public static Activity currentActivity;
}
