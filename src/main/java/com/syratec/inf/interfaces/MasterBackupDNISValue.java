package com.syratec.inf.interfaces;

/**
 * A master/backup DNIS pair; unassigned when neither a user nor a campaign holds it.
 */
@lombok.Value
public class MasterBackupDNISValue {
    Long id;
    DNISValue masterDNIS;
    Long userId;
    Long campaignId;
}
