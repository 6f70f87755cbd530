// Stand-in for Vault's Economy API, which is not served here; the plug-in calls none of its members.
package net.milkbowl.vault.economy;

public interface Economy {
}
