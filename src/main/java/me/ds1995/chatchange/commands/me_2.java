package me.ds1995.chatchange.commands;

/**
 * Handles /me WORDS: /say with the "Me" template.
 */
public class me_2 extends say {

    public me_2() {
	key = "Me";
    }
}
