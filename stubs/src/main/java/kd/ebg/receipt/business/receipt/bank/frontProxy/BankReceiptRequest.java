// Stand-in for the host's receipt download request.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

public class BankReceiptRequest {
}
