/*
 * Global mutable flag that is true until some code sets it to false.
 */
package app.platform.core.config;

/**
 * Switch the music main screen turns off when it opens.
 */
public class ConfigStore {
    public static boolean enabled = true;
}
