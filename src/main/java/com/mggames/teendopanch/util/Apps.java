/*
 * Public fields are filled by name; the empty constructor lets Json create instances.
 */
package com.mggames.teendopanch.util;

/**
 * One entry of the more-apps list, read with libGDX Json.
 */
public class Apps {
    public String name;
    public String pkg;
    public String icon_url;

    public Apps() {
    }
}
