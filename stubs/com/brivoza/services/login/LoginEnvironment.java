// Stand-in for the hosting server's login environment, holding what the AIS proxy stand-in's
// login needs. On the test classpath only, never in the library's jar.
package com.brivoza.services.login;

public class LoginEnvironment {

    private String user;

    public LoginEnvironment(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

}
