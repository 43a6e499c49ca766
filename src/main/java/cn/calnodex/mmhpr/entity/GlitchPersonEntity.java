/*
 * A hostile mob that spins in place, targets players, and turns a successful hit on a player into
 * a glitch. The hit player is moved to a random spot at height 100, given short effects, and has
 * their view scrambled for the next 30 calls of m_8119_. The effectTicks map is the state shared
 * between applyGlitchEffect, which fills it, and m_8119_, which counts it down and prunes it. When
 * m_6667_ runs on the server side, it spawns lightning and particles, sends each player in the
 * level a window effect packet, and queues them in GlitchBedWorldEvents.pendingTeleports.
 */
package cn.calnodex.mmhpr.entity;

import cn.calnodex.mmhpr.network.ModNetwork;
import cn.calnodex.mmhpr.sound.ModSounds;
import cn.calnodex.mmhpr.world.GlitchBedWorldEvents;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;

public class GlitchPersonEntity extends PathfinderMob {
    /**
     * Holds the remaining view-scramble ticks for each player, so a second hit on the same player
     * resets the count to 30 instead of adding to it.
     */
    private final Map<Player, Integer> effectTicks = new HashMap<>();

    public GlitchPersonEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 5;
    }

    @Override
    protected void m_8099_() {
        // Movement goals get priorities 1 to 3 on f_21345_, and targeting goals get priorities 1
        // and 2 on f_21346_, so retaliating on a hurt is listed ahead of seeking the nearest
        // Player.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.8D));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
            .m_22268_(Attributes.f_22276_, 50.0D)
            .m_22268_(Attributes.f_22279_, 0.3D)
            .m_22268_(Attributes.f_22281_, 2.0D)
            .m_22268_(Attributes.f_22277_, 16.0D)
            .m_22268_(Attributes.f_22284_, 0.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // 持续旋转
        this.f_20885_ += 15.0F;
        if (this.f_20885_ > 360.0F) {
            this.f_20885_ -= 360.0F;
        }
        this.f_20883_ = this.f_20885_;

        // 每tick随机改变受影响玩家的视角
        if (!this.m_9236_().f_46443_) {
            // An explicit iterator is needed because entries are removed while looping, which a
            // for-each over entrySet would reject.
            Iterator<Map.Entry<Player, Integer>> iterator = effectTicks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Player, Integer> entry = iterator.next();
                Player player = entry.getKey();
                int ticksLeft = entry.getValue();

                // A player who fails either check is dropped at once, even with ticks left.
                if (!player.m_213877_() && player.m_6084_()) {
                    if (ticksLeft > 0) {
                        // 随机视角并同步到客户端
                        float randomYaw = this.f_19796_.m_188501_() * 360.0F - 180.0F;
                        float randomPitch = (this.f_19796_.m_188501_() - 0.5F) * 180.0F;
                        player.m_146922_(randomYaw);
                        player.m_146926_(randomPitch);
                        if (player instanceof ServerPlayer serverPlayer) {
                            // The packet resends the player's current position with the new
                            // angles, an empty relative set, so every value is absolute, and id 0,
                            // which forces the client view to change.
                            serverPlayer.f_8906_.m_9829_(new ClientboundPlayerPositionPacket(
                                player.m_20185_(),
                                player.m_20186_(),
                                player.m_20189_(),
                                randomYaw,
                                randomPitch,
                                Set.of(),
                                0
                            ));
                        }
                        // A fresh entry of 30 gives 30 scrambled ticks, and the entry is removed
                        // on the next pass after it reaches 0.
                        entry.setValue(ticksLeft - 1);
                    } else {
                        // 效果结束，移除
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean result = super.m_7327_(target);
        // The glitch is applied only when the superclass reports success, the target is a Player,
        // and the code runs server-side.
        if (result && target instanceof Player player && !this.m_9236_().f_46443_) {
            // 传送玩家并施加效果
            applyGlitchEffect(player);
        }
        return result;
    }

    private void applyGlitchEffect(Player player) {
        // 传送玩家到随机位置（5-100格范围）高空
        double distance = 5 + this.f_19796_.m_188500_() * 95;
        double angle = this.f_19796_.m_188500_() * 2 * Math.PI;
        double dx = distance * Math.cos(angle);
        double dz = distance * Math.sin(angle);
        
        double newX = player.m_20185_() + dx;
        double newZ = player.m_20189_() + dz;
        // The height ignores terrain, so the player lands in open air or inside blocks depending
        // on the spot.
        double newY = 100.0D; // 固定高度100格

        // 传送玩家
        player.m_6021_(newX, newY, newZ);

        // 传送后清零累积摔落距离
        player.f_19789_ = 0.0F;
        // 重置速度
        player.m_20256_(Vec3.f_82478_);

        // 对服务端玩家同步旋转
        float firstYaw = this.f_19796_.m_188501_() * 360.0F - 180.0F;
        float firstPitch = (this.f_19796_.m_188501_() - 0.5F) * 180.0F;
        player.m_146922_(firstYaw);
        player.m_146926_(firstPitch);
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.f_8906_.m_9829_(new ClientboundPlayerPositionPacket(
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    firstYaw, firstPitch,
                    Set.of(), 0));
        }

        // 添加短时效果
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 30, 255, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 5, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 30, 1, false, false));

        // 持续随机视角 30 ticks
        effectTicks.put(player, 30);

        // 播放音效
        this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
        this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12503_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ModSounds.GLITCH_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.GLITCH_HURT.get();
    }

    @Override
    public void m_6667_(DamageSource damageSource) {
        super.m_6667_(damageSource);
        if (!this.m_9236_().f_46443_) {
            // The cast is sound because of the side check above.
            ServerLevel serverLevel = (ServerLevel) this.m_9236_();
            // 生成闪电
            LightningBolt lightning = EntityType.f_20465_.m_20615_(this.m_9236_());
            // If creation returns null, the particles and packets still go out without lightning.
            if (lightning != null) {
                lightning.m_6027_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                serverLevel.m_7967_(lightning);
            }
            // 生成粒子
            for (int i = 0; i < 30; i++) {
                // The 30 iterations make 60 single-particle spawns from one block above the mob,
                // with x and z offsets from -0.25 to 0.25, y from 0 to 0.5, and speeds 0.05 and 0.
                serverLevel.m_8767_(ParticleTypes.f_123810_, this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                        1, (this.f_19796_.m_188500_() - 0.5D) * 0.5D, this.f_19796_.m_188500_() * 0.5D, (this.f_19796_.m_188500_() - 0.5D) * 0.5D, 0.05D);
                serverLevel.m_8767_(ParticleTypes.f_123792_, this.m_20185_(), this.m_20186_() + 1, this.m_20189_(),
                        1, (this.f_19796_.m_188500_() - 0.5D) * 0.5D, this.f_19796_.m_188500_() * 0.5D, (this.f_19796_.m_188500_() - 0.5D) * 0.5D, 0.0D);
            }
            
            // 向所有玩家发送窗口效果
            for (ServerPlayer player : serverLevel.m_6907_()) {
                ModNetwork.CHANNEL.sendTo(
                    new ModNetwork.WindowEffectPacket(),
                    player.f_8906_.f_9742_,
                    NetworkDirection.PLAY_TO_CLIENT
                );
                
                // 标记玩家在70 ticks后传送
                GlitchBedWorldEvents.pendingTeleports.put(
                    player.m_20148_(),
                    70
                );
            }
        }
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // The map is cleared after the superclass removal so the entity keeps no Player
        // references.
        super.m_142687_(reason);
        // 清理效果map
        effectTicks.clear();
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        // effectTicks is not written here, so scrambling in progress does not survive saving and
        // reloading.
        super.m_7380_(compound);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
    }
}
