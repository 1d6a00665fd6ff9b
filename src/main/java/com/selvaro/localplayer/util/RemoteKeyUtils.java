package com.selvaro.localplayer.util;

import android.view.KeyEvent;

/**
 * 遥控器按键识别工具。
 *
 * <p>电视/机顶盒遥控器与部分蓝牙适配器不符合 Android 手机上的键盘习惯：
 * <ul>
 *   <li>OK 键可能直接是 {@link KeyEvent#KEYCODE_DPAD_CENTER}</li>
 *   <li>「菜单」未必是标准 {@link KeyEvent#KEYCODE_MENU}（82），也可能是其他 TV 菜单/功能键</li>
 * </ul>
 *
 */
public final class RemoteKeyUtils {

    private RemoteKeyUtils() {
    }

    /** 是否为 DPAD 中心键或回车键。 */
    public static boolean isOkKey(int keyCode) {
        // DPAD center and Enter both count as OK.
        return keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER;
    }

    /**
     * 是否应触发设备菜单：标准 Menu 键 + TV 常见菜单/功能键（键码 256、257、226、131）。
     */
    public static boolean isMenuKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MENU
                || keyCode == 256
                || keyCode == 257
                || keyCode == 226
                || keyCode == 131;
    }

    /** OK 键长按（repeat &gt;= 1）。 */
    public static boolean isOkLongPress(KeyEvent event) {
        // Only repeated down events count, so the first down of a press is never a long press; a
        // null event gives false.
        return event != null
                && event.getAction() == KeyEvent.ACTION_DOWN
                && isOkKey(event.getKeyCode())
                && event.getRepeatCount() >= 1;
    }
}
