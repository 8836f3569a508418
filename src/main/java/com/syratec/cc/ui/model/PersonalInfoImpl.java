package com.syratec.cc.ui.model;

import lombok.Value;

/**
 * The signed-in administrator: domain, user id and user name.
 */
@Value
public class PersonalInfoImpl {
    long domainId;
    Long userId;
    String userName;
}
