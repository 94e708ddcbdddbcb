/*
 * Stand-in for the Twitter Login channel module: a plain sign-in (LorreRelStandInChannel).
 */
package io.lorrerel.channel.twitter;

import io.lorrerel.channel.LorreRelStandInChannel;

public class LorreRelTwitter extends LorreRelStandInChannel {
    public LorreRelTwitter() {
        super("twitter");
    }
}
