package astro.engine.sms;

/**
 * Platform result codes are mapped onto these values. Delivery reports only ever produce OK,
 * FAILED or UNKNOWN_ERROR.
 */
public enum SmsResult
{
	/// <summary>Result indicated nothing failed</summary>
	OK,

	/// <summary>Result indicated a generic failure</summary>
	FAILED,

	/// <summary>No Service Result indicates that Cellular Service Issues are present</summary>
	NO_SERVICE,

	/// <summary>Result indicated no PDU was provided</summary>
	NULL_PDU,

	/// <summary>Result indicated Radio Failure</summary>
	RADIO_OFF,

	/// <summary>Result indicated non-specific failure.</summary>
	UNKNOWN_ERROR
}
