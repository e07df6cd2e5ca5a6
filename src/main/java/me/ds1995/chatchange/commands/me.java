package me.ds1995.chatchange.commands;

/**
 * Handles /me WORDS: /say with the "Me" template.
 */
public class me extends say {

    public me() {
	key = "Me";
    }
}
