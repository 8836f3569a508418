/*
 * An enum of twelve constants whose names are used as written; ordinals follow declaration order,
 * so inserting one shifts every later ordinal.
 */
package com.syratec.cc.interfaces;

public enum RecordingPathMatterId {
    Recording__IVRModule,
    Call_GUID,
    Recording_CampaignName,
    Recording_Created_Date,
    Recording_Created_Time,
    Recording_IVRModule,
    Recording_Length,
    Recording_Number,
    Recording_Owner,
    Recording_AgentName,
    Recording_SessionId,
    Recording_SkillName
}
