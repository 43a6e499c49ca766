/*
 * A night-only hostile mob that, when the nearest player is walled in, throws TNT at them, backs
 * off, and then walks back to where they stood. The per-tick update first checks for day: if the
 * level reports day, the mob sprays particles, plays a sound and is removed. Otherwise it counts
 * down the TNT cooldown and runs the trap test, which leads to enterTNTMode and throwTNT. It then
 * calls handleTNTMode on every tick until exitTNTMode. The TNT state lives in three synced data
 * slots plus private fields, all of which are saved and loaded. Successful hits on players count
 * up to a random threshold that calls down lightning.
 */
package cn.calnodex.mmhpr.entity;

import cn.calnodex.mmhpr.sound.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.DoorInteractGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class GlitchPlayerEntity extends PathfinderMob {
    /**
     * Set to true when a player was the last attacker at night, and by exitTNTMode at night.
     * m_5912_ reads it to allow door opening.
     */
    private static final EntityDataAccessor<Boolean> IS_AGGRESSIVE =
        SynchedEntityData.m_135353_(GlitchPlayerEntity.class, EntityDataSerializers.f_135035_);
    
    /**
     * Counts successful hits on players since the last lightning strike and is reset to 0 when one
     * is spawned.
     */
    private static final EntityDataAccessor<Integer> ATTACK_COUNT =
        SynchedEntityData.m_135353_(GlitchPlayerEntity.class, EntityDataSerializers.f_135028_);
    
    /**
     * Kept in synced data rather than a plain field. It gates most goals and the trap check, and
     * it raises the particle count.
     */
    private static final EntityDataAccessor<Boolean> IS_TNT_MODE =
        SynchedEntityData.m_135353_(GlitchPlayerEntity.class, EntityDataSerializers.f_135035_);
    
    /** Ticks before thrown TNT goes off; the mob keeps away until then. */
    private static final int TNT_FUSE = 60;

    /**
     * Number of hits needed for lightning, from 4 to 7. It is rerolled after each strike and on
     * load when the saved value is 0.
     */
    private int lightningThreshold;
    /**
     * Ticks left before the trap check may run again. exitTNTMode sets it to 600, and the tick
     * method lowers it by one until it reaches 0.
     */
    private int tntCooldown = 0;
    /**
     * Block position of the player at the moment the TNT is thrown, and the point the mob walks
     * back to. It is null outside TNT mode. A null value while in TNT mode ends the mode on the
     * next handleTNTMode call.
     */
    private BlockPos targetBlockPos;
    private boolean isReturning = false;
    /**
     * Before the return starts, this counts the ticks the target block has been air. Once the
     * return begins it is reset and counts up again.
     */
    private int returnTimer = 0;
    
    public GlitchPlayerEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 0;
        // nextInt(4) gives 0 to 3, so the first lightning needs 4 to 7 successful hits.
        this.lightningThreshold = 4 + level.f_46441_.m_188503_(4);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Default values registered here are what the goals and save code read before any other
        // write.
        this.f_19804_.m_135372_(IS_AGGRESSIVE, false);
        this.f_19804_.m_135372_(ATTACK_COUNT, 0);
        this.f_19804_.m_135372_(IS_TNT_MODE, false);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        
        // Door opening is only allowed while aggressive or in TNT mode.
        this.f_21345_.m_25352_(2, new DoorInteractGoal(this) {
            @Override
            public boolean m_8036_() {
                return (m_5912_() || isTNTMode()) && super.m_8036_();
            }
        });
        
        this.f_21345_.m_25352_(3, new DoorInteractGoal(this) {
            @Override
            public boolean m_8036_() {
                return (m_5912_() || isTNTMode()) && super.m_8036_();
            }
        });
        
        // Melee only runs when it is not day and not in TNT mode, so it cannot drag the mob back
        // toward the TNT.
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.2D, true) {
            @Override
            public boolean m_8036_() {
                return !GlitchPlayerEntity.this.m_9236_().m_46461_() && 
                       !GlitchPlayerEntity.this.isTNTMode() && 
                       super.m_8036_();
            }
        });
        
        // Wandering is suppressed in TNT mode so that navigation does not fight the velocity that
        // handleTNTMode sets directly.
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D) {
            @Override
            public boolean m_8036_() {
                return !GlitchPlayerEntity.this.isTNTMode() && super.m_8036_();
            }
        });
        
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                return !GlitchPlayerEntity.this.m_9236_().m_46461_() && super.m_8036_();
            }
        });
        
        // Picking a player target is blocked by day and in TNT mode. exitTNTMode sets a target
        // itself at night.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true) {
            @Override
            public boolean m_8036_() {
                return !GlitchPlayerEntity.this.m_9236_().m_46461_() && 
                       !GlitchPlayerEntity.this.isTNTMode() && 
                       super.m_8036_();
            }
        });
    }

    /**
     * Base attribute values for this mob. ModEntities.registerAttributes builds and registers them
     * for the entity type.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22284_, 2.0D);
    }

    @Override
    public void m_8119_() {
        // This check runs before the parent tick, so a daytime mob gets no AI or other logic on
        // the tick it is removed.
        if (this.m_9236_().m_46461_() && this.m_6084_()) {
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                // 30 particles spread over a 2×2 horizontal box, rising up to 2 blocks above the
                // feet.
                for (int i = 0; i < 30; i++) {
                    double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 2.0;
                    double y = this.m_20186_() + this.f_19796_.m_188500_() * 2.0;
                    double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 2.0;
                    serverLevel.m_8767_(
                        ParticleTypes.f_123760_,
                        x, y, z,
                        1, 0, 0, 0, 0
                    );
                }
            }
            this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
            this.m_146870_();
            return;
        }
        
        super.m_8119_();
        
        // 减少TNT冷却
        if (this.tntCooldown > 0) {
            // The cooldown counts down once per tick and stops at zero. Zero is what allows the
            // trap check below to run again.
            this.tntCooldown--;
        }
        
        // 仅在夜间激活攻击状态
        if (this.m_21188_() instanceof Player && !this.m_9236_().m_46461_()) {
            this.f_19804_.m_135381_(IS_AGGRESSIVE, true);
        }
        
        // 检查玩家是否被卡住
        if (!this.m_9236_().f_46443_ && !this.isTNTMode() && this.tntCooldown == 0) {
            // Only the nearest player within 16 blocks is tested. Entering TNT mode blocks this
            // check until the mode ends and the 600-tick cooldown runs out.
            Player nearestPlayer = this.m_9236_().m_45930_(this, 16.0D);
            if (nearestPlayer != null && isPlayerTrapped(nearestPlayer)) {
                enterTNTMode(nearestPlayer);
            }
        }
        
        // TNT模式下的特殊行为
        if (this.isTNTMode() && !this.m_9236_().f_46443_) {
            handleTNTMode();
        }
        
        // 随机播放环境音效
        if (!this.m_9236_().f_46443_ && this.f_19796_.m_188503_(100) == 0) {
            // A 1 in 100 chance per tick, with pitch drawn between 0.5 and 1.0.
            this.m_5496_(
                SoundEvents.f_11851_,
                0.5F, 0.5F + this.f_19796_.m_188501_() * 0.5F
            );
        }
        
        // 夜间或TNT模式下生成粒子效果
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel
                && (!this.m_9236_().m_46461_() || this.isTNTMode())) {
            // At night this gives 8 particles per tick; in TNT mode it gives 30.
            spawnParticlesAround(serverLevel);
        }
        
        // The && binds before the ||, so the third condition on its own also applies the lift.
        // Each such tick adds 0.08 upward velocity and resets the field below to 0.
        if (this.m_20069_() && this.m_5842_() || this.m_20077_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.08D, 0.0D));
            this.f_19789_ = 0;
        }
    }
    
    // 检查玩家是否被卡住
    private boolean isPlayerTrapped(Player player) {
        // Tests the six blocks touching the player's block: above, below and four sides. A block
        // counts when its state passes both checks.
        BlockPos playerPos = player.m_20183_();
        int blockedSides = 0;
        
        // 检查玩家周围的方块
        BlockPos[] checkPositions = {
            playerPos.m_7494_(), playerPos.m_7495_(),
            playerPos.m_122012_(), playerPos.m_122019_(),
            playerPos.m_122029_(), playerPos.m_122024_()
        };
        
        for (BlockPos pos : checkPositions) {
            BlockState state = this.m_9236_().m_8055_(pos);
            if (state.m_280296_() && !state.m_60795_()) {
                blockedSides++;
            }
        }
        
        // Four sides are enough to count as trapped. A one-wide tunnel (floor, ceiling and two
        // walls) or a pit with a floor and three walls both qualify.
        return blockedSides >= 4;
    }
    
    // 进入TNT模式
    private void enterTNTMode(Player player) {
        // The attack target is cleared and navigation stopped so that earlier chase goals stop
        // steering the mob. The TNT is thrown on the same tick.
        this.f_19804_.m_135381_(IS_TNT_MODE, true);
        this.targetBlockPos = player.m_20183_();
        this.isReturning = false;
        this.returnTimer = 0;
        this.m_6710_(null);
        this.m_21573_().m_26573_();
        
        // 播放特殊音效
        this.m_5496_(SoundEvents.f_12512_, 1.0F, 0.5F);
        
        // 开始扔TNT
        throwTNT(player);
    }
    
    // 扔TNT
    private void throwTNT(Player player) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // The TNT spawns one block above the player's position with a null owner. TNT_FUSE
            // sets its fuse, and handleTNTMode uses the same value to time the wait.
            PrimedTnt tnt = new PrimedTnt(
                this.m_9236_(),
                player.m_20185_(),
                player.m_20186_() + 1.0,
                player.m_20189_(),
                null
            );
            tnt.m_32085_(TNT_FUSE);
            serverLevel.m_7967_(tnt);
            
            // 播放音效
            this.m_5496_(SoundEvents.f_12512_, 1.0F, 1.0F);
            
            // 设置返回目标为玩家位置
            this.targetBlockPos = player.m_20183_();
            this.isReturning = false;
            
            // 尝试远离爆炸点
            Vec3 awayDirection = this.m_20182_()
                .m_82505_(player.m_20182_())
                .m_82541_()
                .m_82542_(-1.0, 0.0, -1.0);
            
            // The direction vector is normalised, then its horizontal parts are negated and its
            // vertical part zeroed. The mob is launched 1.5 times that direction horizontally,
            // with a fixed 0.5 upward.
            this.m_20334_(awayDirection.f_82479_ * 1.5, 0.5, awayDirection.f_82481_ * 1.5);
        }
    }
    
    // 处理TNT模式移动
    private void handleTNTMode() {
        // This covers a save that has IsTNTMode set but no TargetX.
        if (this.targetBlockPos == null) {
            exitTNTMode();
            return;
        }
        
        BlockState targetState = this.m_9236_().m_8055_(this.targetBlockPos);
        
        // 目标位置是空气且 TNT 引信已燃尽时，开始返回；此前 returnTimer 记录等待的 tick
        if (targetState.m_60795_() && !this.isReturning && ++this.returnTimer > TNT_FUSE) {
            this.isReturning = true;
            this.returnTimer = 0;
            this.m_21573_().m_26573_();
        }
        
        if (this.isReturning) {
            this.returnTimer++;
            
            // 计算移动目标
            Vec3 targetVec = new Vec3(
                this.targetBlockPos.m_123341_() + 0.5,
                this.targetBlockPos.m_123342_(),
                this.targetBlockPos.m_123343_() + 0.5
            );
            
            // The target is the horizontal centre of the block at its bottom face.
            Vec3 toTarget = targetVec.m_82546_(this.m_20182_());
            double distance = toTarget.m_82553_();
            
            // Velocity is replaced each tick with a 0.3-length step straight at the target,
            // vertical included. Coming within 1.0 ends the mode.
            if (distance > 1.0) {
                // 继续移动
                Vec3 move = toTarget.m_82541_().m_82490_(0.3);
                this.m_20334_(move.f_82479_, move.f_82480_, move.f_82481_);
            } else {
                // 到达目标位置，退出TNT模式
                exitTNTMode();
            }
        } else {
            // 逐渐减速
            this.m_20256_(this.m_20184_().m_82542_(0.9, 0.9, 0.9));
        }
    }
    
    // 退出TNT模式
    private void exitTNTMode() {
        // Clears all TNT state, stops navigation and zeroes velocity. It then sets aggression by
        // time of day, starts the 600-tick cooldown and, at night, targets the nearest player
        // within 32 blocks.
        this.f_19804_.m_135381_(IS_TNT_MODE, false);
        this.isReturning = false;
        this.targetBlockPos = null;
        this.returnTimer = 0;
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
        
        // 重置攻击状态
        if (!this.m_9236_().m_46461_()) {
            this.f_19804_.m_135381_(IS_AGGRESSIVE, true);
        } else {
            this.f_19804_.m_135381_(IS_AGGRESSIVE, false);
        }
        
        // 设置冷却时间 (30秒)
        this.tntCooldown = 600;
        
        // 如果在夜晚，寻找目标
        if (!this.m_9236_().f_46443_ && !this.m_9236_().m_46461_()) {
            Player nearestPlayer = this.m_9236_().m_45930_(this, 32.0D);
            if (nearestPlayer != null) {
                this.m_6710_(nearestPlayer);
            }
        }
    }

    @Override
    public boolean m_6063_() {
        return false;
    }

    @Override
    public boolean m_203441_(FluidState fluidState) {
        return fluidState.m_205070_(FluidTags.f_13131_) || fluidState.m_205070_(FluidTags.f_13132_);
    }

    /**
     * Each of the 2 points (5 in TNT mode) receives four particle types at the same offset. In TNT
     * mode, 10 more particles are added over a wider and taller spread.
     */
    private void spawnParticlesAround(ServerLevel level) {
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        
        int particleCount = this.isTNTMode() ? 5 : 2;
        
        for(int i = 0; i < particleCount; i++) {
            double offsetX = (this.f_19796_.m_188500_() - 0.5) * 1.5;
            double offsetY = this.f_19796_.m_188500_() * 2.0;
            double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 1.5;
            
            level.m_8767_(
                ParticleTypes.f_123810_, 
                x + offsetX, y + offsetY, z + offsetZ, 
                1, 0, 0, 0, 0
            );
            
            level.m_8767_(
                ParticleTypes.f_123799_, 
                x + offsetX, y + offsetY, z + offsetZ, 
                1, 0, 0, 0, 0
            );
            
            level.m_8767_(
                ParticleTypes.f_123756_, 
                x + offsetX, y + offsetY, z + offsetZ, 
                1, 0, 0, 0, 0
            );
            
            level.m_8767_(
                ParticleTypes.f_123804_, 
                x + offsetX, y + offsetY, z + offsetZ, 
                1, 0, 0, 0, 0
            );
        }
        
        // TNT模式下的特殊粒子
        if (this.isTNTMode()) {
            for(int i = 0; i < 10; i++) {
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * 2.0;
                double offsetY = this.f_19796_.m_188500_() * 2.5;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 2.0;
                
                level.m_8767_(
                    ParticleTypes.f_123744_, 
                    x + offsetX, y + offsetY, z + offsetZ, 
                    1, 0, 0.1, 0, 0.1
                );
            }
        }
    }

    /**
     * Five damage types are refused by returning false before the parent method runs. All others
     * go to the normal damage handling.
     */
    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        // 免疫以下伤害类型
        if (damageSource.m_276093_(DamageTypes.f_268631_) || 
            damageSource.m_276093_(DamageTypes.f_268468_) ||
            damageSource.m_276093_(DamageTypes.f_268546_)) {
            return false;
        }
        
        if (damageSource.m_276093_(DamageTypes.f_268612_)) {
            return false;
        }
        
        if (damageSource.m_276093_(DamageTypes.f_268722_)) {
            return false;
        }
        
        return super.m_6469_(damageSource, amount);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The counter only moves when the parent attack succeeded, the target is a player and the
        // level is not client-side. With a threshold of 5, the fifth counted hit spawns lightning
        // at the player's feet, resets the count to 0 and rolls a new 4 to 7 threshold.
        boolean result = super.m_7327_(target);
        
        if (result && target instanceof Player player && !this.m_9236_().f_46443_) {
            int currentCount = this.f_19804_.m_135370_(ATTACK_COUNT);
            this.f_19804_.m_135381_(ATTACK_COUNT, currentCount + 1);
            
            if (currentCount + 1 >= this.lightningThreshold) {
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
                    if (lightning != null) {
                        lightning.m_6027_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                        lightning.m_20874_(false);
                        serverLevel.m_7967_(lightning);
                    }
                    
                    // The reset and reroll happen only inside the ServerLevel branch. Without one,
                    // the count keeps rising past the threshold.
                    this.f_19804_.m_135381_(ATTACK_COUNT, 0);
                    this.lightningThreshold = 4 + this.f_19796_.m_188503_(4);
                }
            }
        }
        
        return result;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_11899_;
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
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Fixed low-volume sound on every step, whatever block is stepped on.
        this.m_5496_(SoundEvents.f_11859_, 0.15F, 1.0F);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("IsAggressive", this.f_19804_.m_135370_(IS_AGGRESSIVE));
        compound.m_128405_("AttackCount", this.f_19804_.m_135370_(ATTACK_COUNT));
        compound.m_128405_("LightningThreshold", this.lightningThreshold);
        compound.m_128379_("IsTNTMode", this.f_19804_.m_135370_(IS_TNT_MODE));
        compound.m_128405_("TNTCooldown", this.tntCooldown);
        // Target coordinates are written only when set. Loading uses the presence of TargetX to
        // decide whether to rebuild the position.
        if (this.targetBlockPos != null) {
            compound.m_128405_("TargetX", this.targetBlockPos.m_123341_());
            compound.m_128405_("TargetY", this.targetBlockPos.m_123342_());
            compound.m_128405_("TargetZ", this.targetBlockPos.m_123343_());
        }
        compound.m_128379_("IsReturning", this.isReturning);
        compound.m_128405_("ReturnTimer", this.returnTimer);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.f_19804_.m_135381_(IS_AGGRESSIVE, compound.m_128471_("IsAggressive"));
        this.f_19804_.m_135381_(ATTACK_COUNT, compound.m_128451_("AttackCount"));
        // A missing key reads as 0, which triggers the reroll below, so older saves still get a
        // threshold from 4 to 7.
        this.lightningThreshold = compound.m_128451_("LightningThreshold");
        if (this.lightningThreshold == 0) {
            this.lightningThreshold = 4 + this.f_19796_.m_188503_(4);
        }
        this.f_19804_.m_135381_(IS_TNT_MODE, compound.m_128471_("IsTNTMode"));
        this.tntCooldown = compound.m_128451_("TNTCooldown");
        // If TargetX is absent, targetBlockPos keeps its current value. For a freshly built mob
        // that value is null.
        if (compound.m_128441_("TargetX")) {
            this.targetBlockPos = new BlockPos(
                compound.m_128451_("TargetX"),
                compound.m_128451_("TargetY"),
                compound.m_128451_("TargetZ")
            );
        }
        this.isReturning = compound.m_128471_("IsReturning");
        this.returnTimer = compound.m_128451_("ReturnTimer");
    }

    /**
     * Reads the synced flag, so the door-goal checks see the same value on both sides.
     */
    public boolean m_5912_() {
        return this.f_19804_.m_135370_(IS_AGGRESSIVE);
    }
    
    public boolean isTNTMode() {
        return this.f_19804_.m_135370_(IS_TNT_MODE);
    }
}
