// Stand-in for the SmsVerifyCatcher library (com.stfalcon:smsverifycatcher).
// The app only declares a field of this type and calls none of its members, so it holds none.
package com.stfalcon.smsverifycatcher;

public class SmsVerifyCatcher {
}
