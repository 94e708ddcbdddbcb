/*
 * Stand-in for the LINE Login channel module: a plain sign-in (LorreRelStandInChannel).
 */
package io.lorrerel.channel.line;

import io.lorrerel.channel.LorreRelStandInChannel;

public class LorreRelLine extends LorreRelStandInChannel {
    public LorreRelLine() {
        super("line");
    }
}
