/*
 * Declares one callback that reports a move with integer x and y values.
 */
package com.lannevan.soft.lfd.utils.channel;

public interface TouchInterface {
    public void onMove(int x, int y);
}
