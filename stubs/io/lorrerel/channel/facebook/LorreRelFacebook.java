/*
 * Stand-in for the Facebook Login channel module: a plain sign-in (LorreRelStandInChannel).
 */
package io.lorrerel.channel.facebook;

import io.lorrerel.channel.LorreRelStandInChannel;

public class LorreRelFacebook extends LorreRelStandInChannel {
    public LorreRelFacebook() {
        super("facebook");
    }
}
