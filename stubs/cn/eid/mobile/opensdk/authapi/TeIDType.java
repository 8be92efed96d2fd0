// Stand-in for the phone eID SDK's eID types.
package cn.eid.mobile.opensdk.authapi;

public enum TeIDType {
    SIM_EID, SE_EID, CARD_EID
}
