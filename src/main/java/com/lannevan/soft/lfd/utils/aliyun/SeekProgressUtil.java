/*
 * Turns a drag distance into a seek position: the longer the media, the bigger the step each unit
 * of drag covers, and the result is kept between zero and the total duration.
 */
package com.lannevan.soft.lfd.utils.aliyun;

public class SeekProgressUtil {

    public static int getTargetPosition(long currentDuration, long position, long dis) {
        // currentDuration is taken as milliseconds and cut to whole minutes. For example, 45
        // minutes (2,700,000) gives hour 0 and min 45, so the step is dis / 12.
        long duration = currentDuration / 1000 / 60;
        int hour = (int) (duration / 60);
        int min = (int) (duration % 60);

        //判断移动速度
        long deltaPosition;
        if (hour >= 1) { // duration >= 60min
            deltaPosition = dis / 10;
        } else if (min > 30) {// duration > 30min
            deltaPosition = dis / 12;
        } else if (min > 10) {// duration > 10min
            deltaPosition = dis / 14;
        } else if (min > 3) {// duration > 3min
            deltaPosition = dis / 15;
        } else {// duration <= 3min
            deltaPosition = dis / 15;
        }

        long targetPosition = position + deltaPosition;

        if (targetPosition < 0) {
            targetPosition = 0;
        }
        if (targetPosition > currentDuration) {
            targetPosition = currentDuration;
        }
        return (int) targetPosition;
    }

}
