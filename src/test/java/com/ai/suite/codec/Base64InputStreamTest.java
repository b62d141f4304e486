package com.ai.suite.codec;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Base64InputStreamTest {

    /** A final group of three characters, unpadded or with one '=', read in a small then a bulk read, gives its bytes and no more. */
    @Test
    public void smallThenBulkReadsGiveExactlyTheDecodedBytes() throws IOException {
        for (String encoded : new String[] {"aGVsbG8", "aGVsbG8="}) {
            InputStream in = Base642.STANDARD.wrap(new ByteArrayInputStream(encoded.getBytes(StandardCharsets.US_ASCII)));
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            assertEquals(encoded, "hello", new String(head, StandardCharsets.US_ASCII) + new String(in.readAllBytes(), StandardCharsets.US_ASCII));
        }
    }
}
