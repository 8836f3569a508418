package com.syratec.cc.ui.model;

import java.io.Serializable;

import lombok.Value;

/**
 * The signed-in administrator: domain, user id and user name.
 */
@Value
public class PersonalInfoImpl implements Serializable {
    long domainId;
    Long userId;
    String userName;
}
