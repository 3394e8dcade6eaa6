// Stand-in for the host framework.
package kd.ebg.aqap.business.balance.atomic;

public interface IBatchBalance {
}
