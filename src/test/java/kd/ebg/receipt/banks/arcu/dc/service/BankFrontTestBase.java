/*
 * Starts the bank front-end stand-in on a free port over a transactions file, with the settings
 * that the plug-in reads.
 */
package kd.ebg.receipt.banks.arcu.dc.service;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import kd.ebg.egf.common.context.EBContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubs.BankFrontServer;

public abstract class BankFrontTestBase {
    /**
     * Folder for receipt files, only resolved here; BankFrontServer creates it on its first
     * download, and subclasses look for files in it.
     */
    protected static Path receipts;
    private static HttpServer server;

    @BeforeClass
    public static void startBankFront() throws IOException {
        Path dir = Files.createTempDirectory("arcu-dc");
        // BankFrontServer takes column names from this first line and keeps each row's values in
        // this order.
        StringBuilder csv = new StringBuilder("AcNo,TransDate,HostJnlNo,Amount,DCFlag,PayerAcNo,PayeeAcNo\n");
        // 45 rows of 6001 on 2026-12-01, J7 a credit; then another day and another account
        for (int i = 0; i < 45; i++) {
            csv.append("6001,20261201,J").append(i).append(i == 7 ? ",5.00,C,7007,6001\n" : ",1.00,D,6001,7001\n");
        }
        csv.append("6001,20261202,J90,1.00,D,6001,7001\n6002,20261201,J91,1.00,D,6002,7001\n");
        // Two identical K1 rows, so a test can check that both get listed, each under its own file
        // name.
        csv.append("6003,20261203,K1,9.00,D,6003,7003\n6003,20261203,K1,9.00,D,6003,7003\n");
        csv.append("6003,20261203,K2,3.00,C,7004,6003\n");
        Path transactions = Files.write(dir.resolve("transactions.csv"), csv.toString().getBytes());
        receipts = dir.resolve("receipts");
        System.setProperty("transactions", transactions.toString());
        System.setProperty("receipts", receipts.toString());
        System.setProperty("bankLoginId", "test");
        // BankFrontServer accepts a request only if userPassword equals the setting named
        // bankLoginId plus ".accessNum", here 8800123.
        System.setProperty("test.accessNum", "8800123");
        System.setProperty("host", "127.0.0.1");
        System.setProperty("charset", "GBK");
        EBContext.getContext().setBankLoginID("test");
        // Port 0 lets the system pick a free port, which is then published for ConnectionFactory
        // to build its URL.
        server = BankFrontServer.start(0);
        System.setProperty("port", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopBankFront() {
        server.stop(0);
    }
}
