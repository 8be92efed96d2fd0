/*
 * Drives an NFC eID read and returns results as integer codes, where negative values are errors
 * and 999 marks success. A discovered ISO-DEP tag opens a session and starts the read.
 * requestAppeidCode runs on a background thread: it gets the card's Idcarrier from the eID auth
 * engine, initializes the crypto client, takes a token and calls fetchAppeidCode, then reports
 * through onSuccess or onFailed. The certificate path runs readEcertificate, then exchangeCommand,
 * then readCipherData, then readLongData, and each step checks for a 0x90 status byte before going
 * on. State is shared through the static ReaderState fields and the data field.
 */
package com.veltefen.idocr.nfc;

import android.annotation.SuppressLint;
import android.nfc.Tag;
import android.text.TextUtils;
import android.util.Base64;

import app.naming.LogMessageHelper;
import app.ui.ValueTransformer;

import cn.eid.mobile.opensdk.authapi.ReqParams;
import cn.eid.mobile.opensdk.authapi.StringResult;
import cn.eid.mobile.opensdk.authapi.TeIDAbilitiesTag;
import cn.eid.mobile.opensdk.authapi.TeIDAuthEngine;
import cn.eid.mobile.opensdk.authapi.TeIDInfo;
import cn.eid.mobile.opensdk.authapi.TeIDResultCode;
import cn.eid.mobile.opensdk.authapi.TeIDStatus;
import cn.eid.mobile.opensdk.authapi.TeIDStatusList;
import cn.eid.mobile.opensdk.authapi.TeIDType;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.jni.EIDReadCardJNI;

import java.util.List;

public class EidCardReader extends CardReaderBase {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference before the object is fully built.
     */
    public static volatile EidCardReader instance;
    /**
     * Set only by readLongData in status mode; it stays null until then.
     */
    public CardInfo data;

    // Static accessor used by the reader thread in requestAppeidCode().
    public static String queryIdCarrier(EidCardReader reader) {
        return reader.readIdCarrier();
    }

    public static EidCardReader getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (EidCardReader.class) {
                if (instance == null) {
                    instance = new EidCardReader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until readLongData has parsed card info in status mode.
     */
    public CardInfo getData() {
        if (data != null) {
            return data;
        }
        return null;
    }

    // Walks the eID status list and returns the Idcarrier of the first entry whose
    // app request code succeeds; returns an empty string otherwise.
    public final String readIdCarrier() {
        // Needs ReaderState.appContext to be set before this runs.
        TeIDAuthEngine instance = TeIDAuthEngine.eID_GetInstance(ReaderState.appContext);
        ReqParams reqParams = new ReqParams();
        TeIDStatusList teIDStatusList = new TeIDStatusList();
        // Only RC_00 means the status list was filled. On any other code the last engine error is
        // logged and the method falls through to return an empty string.
        if (TeIDResultCode.RC_00.getIndex() != instance.eID_GeteIDStatusList(reqParams, teIDStatusList)) {
            Logger.log(instance.eID_GetLastError() + "", Logger.CHANNEL_DETAIL);
        } else {
            Logger.log("", Logger.CHANNEL_DETAIL);
            // The index only numbers the log entries, starting at 1.
            int index = 1;
            for (TeIDStatus teIDStatus : (List<TeIDStatus>) (List) teIDStatusList.statusList) {
                int nextIndex = index + 1;
                Logger.log(index + "", Logger.CHANNEL_DETAIL);
                Logger.log(ValueTransformer.concatThree("", teIDStatus.getIssuer(), "\n\n"), Logger.CHANNEL_DETAIL);
                TeIDType eIDType = teIDStatus.geteIDType();
                if (eIDType != null) {
                    StringBuilder sb = new StringBuilder("");
                    Logger.log(LogMessageHelper.appendTwo(eIDType.toString(), "\n\n", sb), Logger.CHANNEL_DETAIL);
                } else {
                    StringBuilder sb = new StringBuilder("");
                    Logger.log(LogMessageHelper.appendTwo(String.valueOf(eIDType), "\n\n", sb), Logger.CHANNEL_DETAIL);
                }
                // The abilities tag is logged as meaning(name hex-index); for example, an index of
                // 255 is written as ff.
                TeIDAbilitiesTag teIDAbilitiesTag = teIDStatus.geteIDAbilitiesTag();
                if (teIDAbilitiesTag != null) {
                    StringBuilder sb = new StringBuilder("")
                            .append(teIDAbilitiesTag.getMeaning() + "(")
                            .append(teIDAbilitiesTag.toString() + "")
                            .append(Long.toHexString(teIDAbilitiesTag.getIndex()) + ")");
                    Logger.log(LogMessageHelper.appendTwo(String.valueOf(eIDType), "\n\n", sb), Logger.CHANNEL_DETAIL);
                } else {
                    Logger.log("", Logger.CHANNEL_DETAIL);
                }
                StringResult stringResult = new StringResult();
                // The first entry whose app request code call succeeds and which carries info
                // supplies the result. Entries whose call fails, or whose info is null, are logged
                // and skipped.
                if (TeIDResultCode.RC_00.getIndex() == instance.eID_GeteIDAppReqCode(teIDStatus, stringResult)) {
                    TeIDInfo teIDInfo = teIDStatus.geteIDInfo();
                    if (teIDInfo != null) {
                        StringBuilder sb = new StringBuilder("");
                        Logger.log(LogMessageHelper.appendTwo(teIDInfo.toJSONString(), "\n\n", sb), Logger.CHANNEL_DETAIL);
                        return teIDInfo.getIdcarrier();
                    }
                    Logger.log("", Logger.CHANNEL_DETAIL);
                } else {
                    StringBuilder sb = new StringBuilder("");
                    Logger.log(LogMessageHelper.appendTwo(instance.eID_GetLastError(), "\n\n", sb), Logger.CHANNEL_DETAIL);
                }
                index = nextIndex;
            }
        }
        // Empty when the list call fails, the list is empty, or no entry yields info;
        // requestAppeidCode reports that as -99012.
        return "";
    }

    /**
     * Synchronized, so two tag events cannot reset the shared ReaderState at the same time. Each
     * call clears the last error, marks the reader active and not cancelled, and zeroes the retry
     * count.
     */
    @SuppressLint({"MissingPermission"})
    public synchronized void onTagDiscovered(Tag tag) {
        Logger.log("", Logger.CHANNEL_SUMMARY);
        ReaderState.lastError = null;
        ReaderState.active = true;
        ReaderState.cancelled = false;
        ReaderState.retryCount = 0;
        ReaderState.readerState = 2;
        try {
            // A session is opened only when none is current. A tag that arrives while a session is
            // open only resets the state and starts no new read.
            if (NfcSession.current == null) {
                NfcSession.getInstance().open(TagType.NFC_ISO_DEP, tag);
                // The start time is taken after the session opens, so read timing leaves out the
                // time spent opening it.
                ReaderState.startTime = System.currentTimeMillis();
                Logger.log("NfcReadECCard--mlen:" + ReaderState.mlen + "" + ReaderState.logSuffix, Logger.CHANNEL_DETAIL);
                CardReadStarter.getInstance().begin();
            }
        } catch (Exception e) {
            // A failure while opening or starting the read is reported as -93003.
            onFailed(-93003);
            Logger.log(e);
        }
    }

    /**
     * datas must have the form "in;out". Each half is Base64 of ASCII hex text, so it is decoded
     * twice (Base64, then hex) to get the APDU bytes.
     */
    public final int exchangeCommand(String datas) {
        try {
            // With fewer than two parts, cmds[1] throws, and the catch rethrows that throwable
            // unchanged.
            String[] cmds = datas.split(";");
            String incmd = cmds[0];
            String outcmd = cmds[1];
            Logger.log(" incmd " + incmd, Logger.CHANNEL_DETAIL);
            Logger.log(outcmd + "", Logger.CHANNEL_DETAIL);
            byte[] cd2 = Base64.decode(outcmd, Base64.NO_WRAP);
            Logger.log("out cmd    = " + HexUtils.toHex(cd2), Logger.CHANNEL_DETAIL);
            String hex = new String(cd2, "UTF-8");
            Logger.log("out cam hex : " + hex, Logger.CHANNEL_DETAIL);
            byte[] out = EIDReadCardJNI.getInstance().apduFun(HexUtils.hexToBytes(hex), true);
            Logger.log("out cmd  " + HexUtils.toHex(out), Logger.CHANNEL_DETAIL);
            // 144 is 0x90. The check passes when it sits second or third from the end, so a
            // response ending 90 00 or 90 00 xx is accepted. The response needs at least three
            // bytes.
            if ((out[out.length - 2] & 255) == 144 || (out[out.length - 3] & 255) == 144) {
                // The in command is sent only after the out command has succeeded.
                byte[] cd3 = Base64.decode(incmd, Base64.NO_WRAP);
                Logger.log("in cmd    = " + HexUtils.toHex(cd3), Logger.CHANNEL_DETAIL);
                String hex2 = new String(cd3, "UTF-8");
                Logger.log("change Hex : " + hex2, Logger.CHANNEL_DETAIL);
                byte[] re = EIDReadCardJNI.getInstance().apduFun(HexUtils.hexToBytes(hex2), true);
                Logger.log("in cmd  response   " + HexUtils.toHex(re), Logger.CHANNEL_DETAIL);
                String responHex = HexUtils.toHex(re);
                if (responHex.contains("")) {
                    return readCipherData(Base64.encodeToString(HexUtils.hexToBytes(responHex.replace("", "")), Base64.NO_WRAP));
                }
                if (responHex.contains("")) {
                    return readCipherData(Base64.encodeToString(HexUtils.hexToBytes(responHex.replace("", "")), Base64.NO_WRAP));
                }
                if (responHex.contains("9000")) {
                    // The response with 9000 removed is Base64-encoded again and passed on as the
                    // first half of the data that readLongData later sends out.
                    return readCipherData(Base64.encodeToString(HexUtils.hexToBytes(responHex.replace("9000", "")), Base64.NO_WRAP));
                }
                // -13012 means the in command's response held none of the expected markers.
                return -13012;
            }
            // -33001 means the out command's status check failed.
            return -33001;
        } catch (Throwable th) {
            // sneakyThrow lets checked exceptions, such as the one declared by the UTF-8 String
            // constructor, leave this method without being declared.
            throw sneakyThrow(th);
        }
    }

    /**
     * The certificate check in EcertService must return 0 first; any other flag is returned as it
     * is, without touching the card.
     */
    public int readEcertificate(String keyStore, String appeid, String appeidCode, long currentTime) {
        try {
            Logger.log(" ------------------------  电子 证照 start ------------------------- ", Logger.CHANNEL_SUMMARY);
            int flag = EcertService.getInstance().verify(keyStore, appeid, appeidCode, currentTime);
            if (flag == 0) {
                byte[] cmd1 = new byte[0];
                byte[] cmd2 = new byte[0];
                byte[] cmd3 = new byte[0];
                byte[] out = EIDReadCardJNI.getInstance().apduFun(cmd1, true);
                // The first response must be longer than 4 bytes, besides carrying 0x90 near its
                // end.
                if (out.length <= 4 || ((out[out.length - 2] & 255) != 144 && (out[out.length - 3] & 255) != 144)) {
                    Logger.log("", Logger.CHANNEL_DETAIL);
                    return -13012;
                }
                Logger.log("   apdu   return       " + HexUtils.toHex(out) + "  out.length " + out.length + " out.length-1=" + out[out.length - 2] + " out.length=" + out[out.length - 2] + " out.length-3=" + out[out.length - 3], Logger.CHANNEL_DETAIL);
                byte[] out1 = EIDReadCardJNI.getInstance().apduFun(cmd2, true);
                Logger.log("      apdu1   return      " + HexUtils.toHex(out1), Logger.CHANNEL_DETAIL);
                if ((out1[out1.length - 2] & 255) != 144 && (out1[out1.length - 3] & 255) != 144) {
                    Logger.log("", Logger.CHANNEL_DETAIL);
                    return -13012;
                }
                byte[] out2 = EIDReadCardJNI.getInstance().apduFun(cmd3, true);
                Logger.log("      apdu2   return      " + HexUtils.toHex(out2), Logger.CHANNEL_DETAIL);
                if ((out2[out2.length - 2] & 255) != 144 && (out2[out2.length - 3] & 255) != 144) {
                    Logger.log("", Logger.CHANNEL_DETAIL);
                    return -13012;
                }
                byte[] iasome = new byte[8];
                // The first 8 bytes of the third response are Base64-encoded and used as the first
                // field of the crypto request.
                System.arraycopy(out2, 0, iasome, 0, 8);
                String iasomebase = Base64.encodeToString(iasome, Base64.NO_WRAP);
                Logger.log(iasomebase + "", Logger.CHANNEL_DETAIL);
                byte[] cmd4 = new byte[0];
                byte[] out3 = EIDReadCardJNI.getInstance().apduFun(cmd4, true);
                Logger.log("      apdu3   return      " + HexUtils.toHex(out3), Logger.CHANNEL_DETAIL);
                if ((out3[out3.length - 2] & 255) != 144 && (out3[out3.length - 3] & 255) != 144) {
                    Logger.log("", Logger.CHANNEL_DETAIL);
                    return -13012;
                }
                byte[] sixtinum = new byte[16];
                // The first 16 bytes of the fourth response become a 32-character hex string and
                // the second field.
                System.arraycopy(out3, 0, sixtinum, 0, 16);
                String sixteenhex = HexUtils.toHex(sixtinum);
                Logger.log("    random    " + sixteenhex, Logger.CHANNEL_DETAIL);
                // Builds "base64;hex" and passes its ASCII bytes to the crypto client; the round
                // trip through asciiToHex and hexToBytes turns the text into bytes.
                byte[] sendcrypt = HexUtils.hexToBytes(HexUtils.asciiToHex(iasomebase + ";" + sixteenhex));
                String result = CryptoClient.getInstance().process(sendcrypt);
                Logger.log("   result        " + result, Logger.CHANNEL_DETAIL);
                String resultStr = HexUtils.stripStatusWord(result);
                Logger.log("   resultStr        " + resultStr, Logger.CHANNEL_DETAIL);
                // A reply longer than 10 characters is taken as an "in;out" command pair for
                // exchangeCommand. Shorter replies are treated as an error code.
                if (!TextUtils.isEmpty(resultStr) && resultStr.length() > 10) {
                    return exchangeCommand(resultStr);
                }
                Logger.log(" 错误码  resultStr  2 " + resultStr, Logger.CHANNEL_DETAIL);
                // These two codes come back without a sign; prefixing "-" makes them parse as
                // -22003 or -20002.
                if (resultStr.equals("22003") || resultStr.equals("20002")) {
                    resultStr = "-" + resultStr;
                }
                Logger.log(" 错误码  resultStr  2 " + resultStr, Logger.CHANNEL_DETAIL);
                return Integer.parseInt(resultStr.replaceAll("", "-"));
            }
            Logger.log("readEC错误4:" + flag, Logger.CHANNEL_DETAIL);
            return flag;
        } catch (Exception e) {
            Logger.log(e);
            // Any exception here, including a failed integer parse, becomes -13012.
            return -13012;
        }
    }

    /**
     * Returns at once. The outcome arrives only through onSuccess or onFailed, called on the
     * worker thread.
     */
    public void requestAppeidCode() {
        Logger.log("" + ReaderState.logSuffix, Logger.CHANNEL_SUMMARY);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String appeid = EidCardReader.queryIdCarrier(EidCardReader.this);
                Logger.log("appeid" + appeid, Logger.CHANNEL_DETAIL);
                if (TextUtils.isEmpty(appeid)) {
                    EidCardReader.this.onFailed(-99012);
                    return;
                }
                // The crypto client must initialize before a token is taken; a nonzero result is
                // passed straight to onFailed.
                int flag = CryptoClient.getInstance().initialize();
                if (flag != 0) {
                    EidCardReader.this.onFailed(flag);
                    return;
                }
                Logger.log("" + flag, Logger.CHANNEL_SUMMARY);
                long currentTime = System.currentTimeMillis();
                // The token is kept in ReaderState.appeidCode and is also what onSuccess delivers,
                // wrapped in a VeltefenResult.
                ReaderState.appeidCode = TokenProvider.current();
                if (TextUtils.isEmpty(ReaderState.appeidCode)) {
                    EidCardReader.this.onFailed(-13002);
                } else if (!TextUtils.isEmpty(ReaderState.appeidCode)) {
                    VeltefenResult result = new VeltefenResult(ReaderState.appeidCode);
                    // Pads the app id to 32 characters; for example, an app id of 20 characters
                    // gets padding(12).
                    String appid = ReaderState.appId + HexUtils.padding(32 - ReaderState.appId.length());
                    int flag2 = EidCardReader.this.fetchAppeidCode(ReaderState.certificate, appeid, ReaderState.appeidCode, appid, currentTime);
                    Logger.log("  while 2 flag  " + flag2, Logger.CHANNEL_DETAIL);
                    // Only positive codes count as success; fetchAppeidCode returns 999 on success
                    // and negative codes on failure.
                    if (flag2 > 0) {
                        Logger.log("getAppeidCode success" + flag2, Logger.CHANNEL_SUMMARY);
                        EidCardReader.this.onSuccess(result);
                        return;
                    }
                    Logger.log("getAppeidCode failed" + flag2, Logger.CHANNEL_SUMMARY);
                    EidCardReader.this.onFailed(flag2);
                }
            }
        }).start();
    }

    /**
     * EcertService.fetchCode must return 0 before the card is contacted; any other flag is
     * returned as it is.
     */
    public int fetchAppeidCode(String keyStore, String apppeid, String appeidCode, String appidSixLen, long currentTime) {
        try {
            Logger.log(" ------------------------  获取appeidcode start ------------------------- ", Logger.CHANNEL_SUMMARY);
            int flag2 = EcertService.getInstance().fetchCode(keyStore, appeidCode, appidSixLen, currentTime);
            if (flag2 == 0) {
                // The Idcarrier's ASCII hex is encrypted in mode 1 with ReaderState.cipherKey. The
                // hex result is turned into bytes and sent through eidSendOUT.
                byte[] dpi = HexUtils.hexToBytes(EIDReadCardJNI.getInstance().encryptJNI(HexUtils.asciiToHex(apppeid), 1, ReaderState.cipherKey));
                String datas2 = EIDReadCardJNI.getInstance().eidSendOUT(dpi);
                // No reply is reported as -99012.
                if (TextUtils.isEmpty(datas2)) {
                    return -99012;
                }
                if (datas2.equals("")) {
                    return -20002;
                }
                if (datas2.equals("")) {
                    return -22003;
                }
                // The reply is SM4-decrypted in mode 0, and its trailing status word is stripped
                // before the result is read.
                byte[] dpi2 = EIDReadCardJNI.getInstance().SM4DecryptJNI(datas2, 0);
                String resultStr = HexUtils.stripStatusWord(HexUtils.toHex(dpi2));
                Logger.log("  resultStr   " + resultStr, Logger.CHANNEL_SUMMARY);
                if (!TextUtils.isEmpty(resultStr) && resultStr.equals("")) {
                    return 999;
                }
                if (resultStr.equals("22003") || resultStr.equals("20002")) {
                    resultStr = "-" + resultStr;
                }
                Logger.log(" 错误码  resultStr  datas2 " + resultStr, Logger.CHANNEL_SUMMARY);
                if (TextUtils.isEmpty(resultStr) || TextUtils.isEmpty(resultStr.replaceAll("", "-"))) {
                    Logger.log(resultStr + "", Logger.CHANNEL_SUMMARY);
                    return -99012;
                }
                return Integer.parseInt(resultStr.replaceAll("", "-"));
            }
            return flag2;
        } catch (Exception e) {
            Logger.log(e);
            // Failures on this path map to -99012, while the card-read path uses -13012.
            return -99012;
        }
    }

    /**
     * Two APDUs are sent. The first two bytes of the second response give the data length as
     * big-endian hex; for example, 0x01 0x2C reads as "012c", which is 300.
     */
    public final int readCipherData(String arrStr) {
        try {
            byte[] CipherData = new byte[0];
            byte[] out = EIDReadCardJNI.getInstance().apduFun(CipherData, true);
            Logger.log("CipherData返回   " + HexUtils.toHex(out), Logger.CHANNEL_DETAIL);
            if ((out[out.length - 2] & 255) != 144 && (out[out.length - 3] & 255) != 144) {
                return -13012;
            }
            byte[] CipherData2 = new byte[0];
            byte[] out2 = EIDReadCardJNI.getInstance().apduFun(CipherData2, true);
            Logger.log("" + HexUtils.toHex(out2), Logger.CHANNEL_DETAIL);
            if ((out2[out2.length - 2] & 255) != 144 && (out2[out2.length - 3] & 255) != 144) {
                return -13012;
            }
            byte[] dpi = new byte[2];
            System.arraycopy(out2, 0, dpi, 0, 2);
            String l = HexUtils.toHex(dpi);
            int datalenth = Integer.parseInt(l, 16);
            Logger.log("  输出 去90  datalenth= " + datalenth, Logger.CHANNEL_DETAIL);
            return readLongData(datalenth, arrStr);
        } catch (Exception e) {
            Logger.log(e);
            return -13012;
        }
    }

    // Reads the card data in 128-byte blocks, then sends it out in two halves.
    public final int readLongData(int dpi, String arrStr) {
        byte[] dpfrg = new byte[dpi];
        int n = dpi / 128;
        int k = 0;
        int num = 0;
        // When dpi is 2 or less, no reads happen and the zero-filled buffer is sent.
        while (2 < dpi) {
            // Offsets start at 2 and step by 128 per block.
            int offset = (num * 128) + 2;
            int length = dpi - offset;
            if (length < 128) {
                int last = length + 2;
                Logger.log("last  " + Integer.valueOf(last), Logger.CHANNEL_DETAIL);
                String offs = Integer.toHexString(offset);
                String legth = Integer.toHexString(last);
                Logger.log("" + offs, Logger.CHANNEL_DETAIL);
                // A one-digit hex length is padded with a leading 0, so the request is the offset
                // followed by a two-digit length.
                String getsome = !(legth.length() == 1) ? ValueTransformer.appendHex((int) last, new StringBuilder("").append(offs)) : ValueTransformer.appendHex((int) last, ValueTransformer.builderOfThree("", offs, "0"));
                Logger.log("" + getsome, Logger.CHANNEL_DETAIL);
                byte[] out3 = EIDReadCardJNI.getInstance().apduFun(HexUtils.hexToBytes(getsome), true);
                Logger.log("" + HexUtils.toHex(out3), Logger.CHANNEL_DETAIL);
                if (HexUtils.toHex(out3).contains("")) {
                    System.arraycopy(out3, 0, dpfrg, k, out3.length - 3);
                } else if (HexUtils.toHex(out3).contains("9000")) {
                    // The two status bytes are dropped before copying into the buffer at position
                    // k.
                    System.arraycopy(out3, 0, dpfrg, k, out3.length - 2);
                } else {
                    return -13012;
                }
            } else {
                String offs = Integer.toHexString(offset);
                if (offs.length() == 1) {
                    // Appends 80 (hex for 128) as the block length after the offset.
                    offs = ValueTransformer.concatThree("", offs, "80");
                } else if (offs.length() == 3) {
                    offs = ValueTransformer.concatThree("", offs, "80");
                } else {
                    offs = ValueTransformer.concatThree("", offs, "80");
                }
                Logger.log("" + offs, Logger.CHANNEL_DETAIL);
                byte[] out2 = EIDReadCardJNI.getInstance().apduFun(HexUtils.hexToBytes(offs), true);
                Logger.log(ValueTransformer.builderOfThree("", offs, "").append(HexUtils.toHex(out2)).toString(), Logger.CHANNEL_DETAIL);
                if (HexUtils.toHex(out2).contains("")) {
                    System.arraycopy(out2, 0, dpfrg, k, out2.length - 3);
                } else if (HexUtils.toHex(out2).contains("9000")) {
                    System.arraycopy(out2, 0, dpfrg, k, out2.length - 2);
                } else {
                    return -13012;
                }
            }
            k += 128;
            if (k >= dpi) {
                break;
            }
            num++;
            Logger.log("num " + num + "  data " + HexUtils.toHex(dpfrg), Logger.CHANNEL_DETAIL);
            // n stops the loop after at most n+1 reads.
            if (n < num) {
                break;
            }
        }
        // Joins the caller's data and the Base64 card data, then splits the text in half by
        // character count. For example, 101 characters give a first part of 50 and a second part
        // of 51.
        String s = arrStr + ";" + Base64.encodeToString(dpfrg, Base64.NO_WRAP);
        Logger.log("     getData   s " + s, Logger.CHANNEL_DETAIL);
        int lens = s.length() / 2;
        String arrStr2 = s.substring(0, lens);
        String arrStr22 = s.substring(lens);
        Logger.log("     arrStr    " + arrStr2, Logger.CHANNEL_DETAIL);
        Logger.log("     arrStr2    " + arrStr22, Logger.CHANNEL_DETAIL);
        // The first half goes out first, and its stripped reply must start with 000000 before the
        // second half is used.
        String datas1 = EIDReadCardJNI.getInstance().eidSendOUT(HexUtils.hexToBytes(HexUtils.asciiToHex(arrStr2)));
        String resultStrData = HexUtils.stripStatusWord(datas1);
        Logger.log("  resultStrData   " + resultStrData, Logger.CHANNEL_DETAIL);
        if (TextUtils.isEmpty(resultStrData) || !resultStrData.startsWith("000000")) {
            if (resultStrData.equals("22003") || resultStrData.equals("20002")) {
                resultStrData = "-" + resultStrData;
            }
            Logger.log(" 错误码  resultStr  datas1 " + resultStrData, Logger.CHANNEL_DETAIL);
            return Integer.parseInt(resultStrData.replaceAll("", "-"));
        }
        // In status mode, the second half is parsed into CardInfo and stored in data; otherwise it
        // goes through the crypto client.
        if (ReaderState.statusMode) {
            data = CryptoClient.getInstance().parseCardInfo(HexUtils.hexToBytes(HexUtils.asciiToHex(arrStr22)));
            Logger.log(" eidSendOUT  st data  " + data.toString(), Logger.CHANNEL_DETAIL);
            return 999;
        }
        String retu1 = CryptoClient.getInstance().process(HexUtils.hexToBytes(HexUtils.asciiToHex(arrStr22)));
        Logger.log("     getData   retu1 " + retu1, Logger.CHANNEL_DETAIL);
        Logger.log("", Logger.CHANNEL_SUMMARY);
        String resultStr = HexUtils.stripStatusWord(retu1);
        Logger.log("  resultStr1==   " + resultStr, Logger.CHANNEL_DETAIL);
        if (!TextUtils.isEmpty(resultStr) && resultStr.equals("")) {
            return 999;
        }
        if (resultStr.equals("22003") || resultStr.equals("20002")) {
            resultStr = "-" + resultStr;
        }
        Logger.log(" 错误码  resultStr  datas2 " + resultStr, Logger.CHANNEL_SUMMARY);
        return Integer.parseInt(resultStr.replaceAll("", "-"));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is taken as an unchecked type at the call site and the cast is erased, so checked
        // throwables pass through. The RuntimeException return type lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
