package com.syratec.cc.interfaces;

/**
 * A call party address; here the agent address of a user.
 */
@lombok.Value
public class Address {
    Agent agent;

    @lombok.Value
    public static class Agent {
        long id;
        boolean personal;
    }
}
