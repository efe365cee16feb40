/*
 * Stops the plugin only when the plugin reports that it should stop and the player is inside the
 * configured room. In every other case run changes nothing and returns false.
 */
package shaman.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pvm.SquireShamansPlugin;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name="Stopping plugin", priority=8, register=true)
public class StopPluginTask extends Task
{
	private final ShamanHelper helper;
	private final SquireShamansPlugin plugin;
	/**
	 * constants[0] is 0 and constants[1] is 1, so isZero(cond ? constants[1] : constants[0]) means
	 * !cond.
	 */
	private static int[] constants;
	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[2];
		constants[0] = (0xc1 ^ 0x99 ^ (0x11 ^ 0x62)) & (0xf3 ^ 0x8b ^ (0x37 ^ 0x64) ^ -" ".length());
		constants[1] = " ".length();
	}

	@Override
	public boolean run()
	{
		// shouldStop is checked before isInRoom. forceStop is reached only when both hold, and
		// then run returns true.
		if (isZero(plugin.shouldStop() ? constants[1] : constants[0]))
			return constants[0] != 0;
		if (isZero(helper.isInRoom() ? constants[1] : constants[0]))
			return constants[0] != 0;
		plugin.forceStop();
		return constants[1] != 0;
	}


	@Inject
	public StopPluginTask(SquireShamansPlugin plugin, ShamanHelper helper)
	{
		this.plugin = plugin;
		this.helper = helper;
	}

	private static final Logger logger = LoggerFactory.getLogger(StopPluginTask.class);

	private static boolean isZero(int a) {
		return a == 0;
	}
}
