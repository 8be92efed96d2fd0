// Stand-in for the push SDK's command-result message (only named in a callback signature).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
