/*
 * Encodes text as a QR code with ZXing's QRCodeWriter, requesting a square of size by size pixels,
 * and returns it as an image. Failures to encode come out as WriterException.
 */
package com.ixtevo.design.common.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;

/**
 * 二维码生成器
 */
public class QRCodeGenerator {

    public BufferedImage generate(String text, int size) throws WriterException {
        return MatrixToImageWriter.toBufferedImage(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size));
    }
}
