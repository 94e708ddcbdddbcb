/*
 * Stand-in for the Google Sign-In channel module: a plain sign-in (LorreRelStandInChannel).
 */
package io.lorrerel.channel.google.signin;

import io.lorrerel.channel.LorreRelStandInChannel;

public class LorreRelGoogleSignin extends LorreRelStandInChannel {
    public LorreRelGoogleSignin() {
        super("google");
    }
}
