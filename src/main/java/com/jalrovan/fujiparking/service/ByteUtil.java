/*
 * Splits a byte array into consecutive packets of at most packetSize bytes, with the last packet
 * holding the remainder.
 */
package com.jalrovan.fujiparking.service;

/**
 * 发送数据拆包
 */
public class ByteUtil {


    public static byte[][] bytes2Arrays(byte[] sendMsg, int packetSize) {
        // Ceiling division: 45 bytes at size 20 gives 44/20+1 = 3 packets of 20, 20 and 5 bytes;
        // an empty array yields one empty packet.
        int packetCount = (sendMsg.length - 1) / packetSize + 1;
        int realLength = 0;
        byte[][] arrays = new byte[packetCount][];
        for (int i = 1; i <= packetCount; i++) {
            int startIndex = (i - 1) * packetSize;
            realLength = getRealLength(packetSize, startIndex, sendMsg);
            byte[] content = new byte[realLength];
            for (int j = 0; j < realLength; j++) {
                content[j] = sendMsg[startIndex + j];
            }
            arrays[i - 1] = content;
        }
        return arrays;
    }

    private static int getRealLength(int packageSize, int startIndex, byte[] sendMsg) {
        return sendMsg.length - startIndex > packageSize ? packageSize : sendMsg.length - startIndex;
    }


}
