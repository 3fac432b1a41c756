// Stand-in for the host's receipt download service.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public interface IBankReceipt {
    BankReceiptResponseEB doBiz(BankReceiptRequest request);

    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
