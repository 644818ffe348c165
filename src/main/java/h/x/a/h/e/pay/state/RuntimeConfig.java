/*
 * Holds one static int, activeRequests, shared by the whole process and zero until assigned.
 */
package h.x.a.h.e.pay.state;

public class RuntimeConfig
{
    public static int activeRequests;
}
