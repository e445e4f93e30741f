/*
 * Each method builds a new ArrayList of question objects in a fixed order and returns it, so every
 * call allocates the whole bank again and one caller's changes never reach another caller's list.
 * Every entry passes six strings in the same order, and in every entry the answer string repeats
 * one of the three options word for word. The English bank has 124 text questions at indices 0 to
 * 123 followed by 81 sign questions; the Hindi and Gujarati banks each hold 26 text questions
 * followed by 10 sign questions and match each other row for row.
 */
package com.prireto;

import java.util.ArrayList;
import java.util.List;

/**
 * The exam's question banks, one per language. RTOExamActivity and examPreparationActivity both
 * seed their question tables from these lists, so each bank is written here once.
 */
class QuestionBank {

    // all English questions
    static List<question> english() {
        // A fresh list drops any earlier contents. Anything still holding the old list keeps its
        // old entries, because the new list is a separate object.
        List<question> englishQuestions = new ArrayList<>();

        // Argument order, as the entries use it: prompt, first option, second option, third
        // option, the correct answer spelled out as text, then an image name. Text-only questions
        // pass "" as the image name. The answer is given as words, not as a position, so editing
        // an option's wording without editing the answer can leave them out of step. Whitespace
        // inside these strings is kept exactly as written.
        englishQuestions.add(new question("Near a pedestrian crossing, when the pedestrians are waiting to cross the road, you should ", " Sound horn and proceed ", " Slow down, sound horn and pass ", " Stop the vehicle and wait till the pedestrians cross the road and then proceed", " Stop the vehicle and wait till the pedestrians cross the road and then proceed", ""));
        // Index 1, answer option three. Indices 49 and 50 also set a 24-hour reporting window
        // after an accident, so a change to that period has to be made in all three entries.
        englishQuestions.add(new question("When a vehicle is involved in an accident causing injury to any person", "Take the vehicle to the nearest police station and report the accident", "Stop the vehicle and report to the police station", "Take all reasonable steps to secure medical attention to the injured and report to the nearest police station within 24 hour", "Take all reasonable steps to secure medical attention to the injured and report to the nearest police station within 24 hour", ""));
        // Index 2. The Hindi and Gujarati banks start with index 0 and then jump straight to this
        // entry, so index 1 has no translation.
        englishQuestions.add(new question("You are approaching a narrow bridge, another vehicle is about to enter the bridge from opposite side, you should", "Increase the speed and try to cross the bridge as fast as possible", "Put on the head light and pass the bridge", "Wait till the other vehicle crosses the bridge and then proceed", "Wait till the other vehicle crosses the bridge and then proceed", ""));
        // Index 3. Index 59 asks the same rule the other way round, with "One-way road" as its
        // answer; the two answers must keep agreeing.
        englishQuestions.add(new question("On a road designated as one way", "Parking is prohibited", "Overtaking is prohibited", "Should not drive in reverse gear", "Should not drive in reverse gear", ""));
        // Index 4 says overtaking is done on the right; index 65 gives the single case in which
        // the left is allowed, so edits to either should be checked against the other.
        englishQuestions.add(new question("You can overtake a vehicle in front", "From the right side of that vehicle", "Through the left side", "Through the left side, if the road is wide", "From the right side of that vehicle", ""));
        // Index 5; the answer is a full copy of option one, so a wording change to either string
        // must be applied to both.
        englishQuestions.add(new question("When a vehicle approaches an unguarded railway level crossing, before crossing it, the driver shall", "Stop the vehicle on the left side of the road, get down from the vehicle, go to the railway track, and ensure that no train or trolley is coming from either", "Sound horn and cross the track as fast as possible", "Wait till the train passes", "Stop the vehicle on the left side of the road, get down from the vehicle, go to the railway track, and ensure that no train or trolley is coming from either", ""));
        // Index 6, answer "6 months from the date of issue". Index 98 says a permanent licence can
        // be sought 30 days after the learner's licence is issued; the two periods belong to the
        // same rule set.
        englishQuestions.add(new question("Validity of learner's licence", "Till the driving licence is issued", "6 months from the date of issue", "30 days", "6 months from the date of issue", ""));
        // Index 7, answer option two, the right side; the Hindi and Gujarati banks keep it as
        // their index 5 with the same answer position.
        englishQuestions.add(new question("In a road without footpath, the pedestrians", "Should walk on the left side of the road", "Should walk on the right side of the road", "May walk on either side of the road", "Should walk on the right side of the road", ""));
        // Index 8; index 12 covers the same ambulance case and answers it by drawing to the left.
        englishQuestions.add(new question("Free passage should be given to the following types of vehicles", "Small vehicles", "Ambulance and fire service vehicle", "Express, Super Express buses", "Ambulance and fire service vehicle", ""));
        // Index 9, answer option three. Index 92 comes back to parking at night and asks about the
        // parking brake and parking lights together.
        englishQuestions.add(new question("When a vehicle is parked on the road side during night", "The vehicle should be locked", "The person having licence to drive such a vehicle should be in", "The parking light shall remain lit", "The parking light shall remain lit", ""));
        englishQuestions.add(new question("Fog lamps are used", "During night", "When there is fog", "When the opposite vehicle is not using dim light", "When there is fog", ""));
        // Index 11, answer option two; the zebra-crossing prompt pairs with index 0, which asks
        // what to do at a pedestrian crossing.
        englishQuestions.add(new question("Zebra lines are meant for", "Stopping vehicle", "Pedestrians crossing", "For giving preference to vehicle", "Pedestrians crossing", ""));
        englishQuestions.add(new question("When an ambulance is approaching...", "Allow passage if there is no vehicles from front side", "No preference need be given", "The driver shall allow free passage by drawing to the left side of the road", "The driver shall allow free passage by drawing to the left side of the road", ""));
        // Index 13. Traffic light questions are spread out: index 35 covers a steady yellow,
        // indices 62 and 69 a blinking yellow, and index 81 the light after green.
        englishQuestions.add(new question("Red traffic light indicates", "Vehicle can proceed with caution", "Stop the vehicle", "Slow down", "Stop the vehicle", ""));
        // Index 14. The quotation marks around the sign name are written as Unicode escapes, so
        // the source line stays plain ASCII.
        englishQuestions.add(new question("Where the \u201cSlippery road sign\u201d is seen on the road, the driver shall", "Reduce speed by changing to lower gear", "Apply brake", "Proceed in the same speed", "Reduce speed by changing to lower gear", ""));
        // Index 15; indices 17, 22 and 43 ask about other overtaking bans, each with its own case
        // as the answer.
        englishQuestions.add(new question("Overtaking is prohibited in following circumstances", "When it is likely to cause inconvenience or danger to other traffic", "When the vehicle in front is reducing speed", "During Night", "When it is likely to cause inconvenience or danger to other traffic", ""));
        // Index 16, answer "6 Months". Index 79 asks about insurance validity with the same three
        // periods, written with different capitals, and answers "1 Year"; each answer string must
        // match the capitals of its own entry's options.
        englishQuestions.add(new question("What is the Validity of Pollution Under Control Certificate?", "6 Months", "1 Year", "2 Years", "6 Months", ""));
        // Index 17, answer "Not permissible"; option three repeats option one with a qualifier, so
        // only the middle option forbids it outright.
        englishQuestions.add(new question("Overtaking when approaching a turn", "Is permissible", "Not permissible", "Is permissible with care", "Not permissible", ""));
        // Index 18; index 120 returns to drink-driving and answers "Both".
        englishQuestions.add(new question("Drunken driving is", "Allowed in private vehicles", "Allowed during night time", "Prohibited in all vehicles", "Prohibited in all vehicles", ""));
        englishQuestions.add(new question("Rear view mirror is used", "For seeing face", "For watching the traffic approaching from behind", "For seeking the back seat passenger", "For watching the traffic approaching from behind", ""));
        // Index 20, answer option three, "Prohibited in all vehicles", the same string as the
        // answer at index 18.
        englishQuestions.add(new question("Boarding in or alighting from a vehicle while in motion", "Permitted in bus", "Permitted in auto-rickshaw", "Prohibited in all vehicles", "Prohibited in all vehicles", ""));
        // Index 21, answer option two; the Hindi and Gujarati index 14 rows translate it.
        englishQuestions.add(new question("When fuel is filled in a vehicle", "Shall not check air pressure", "Shall not smoke", "Shall not use any light of the vehicle", "Shall not smoke", ""));
        // Index 22, answer option one; option three names broken white lines, the marking that
        // index 191 (image68) treats as allowing a lane change.
        englishQuestions.add(new question("Overtaking is prohibited", "When the road ahead is not clearly visible", "In the night", "When the road center is marked with white broken lines", "When the road ahead is not clearly visible", ""));
        // Index 23, answer option three; index 56 covers headlight beam in city traffic at night.
        englishQuestions.add(new question("While you are driving with the head light in high beam during night, a vehicle approaches from opposite direction, you", "Proceed keeping to the left", "Put the head light in dim and bright alternatively, several times", "Dim the head light till the vehicle passed", "Dim the head light till the vehicle passed", ""));
        // Index 24, answer "Yes". The bare answers "Yes" and "No" also occur at indices 26, 42 and
        // 103, so an answer string alone does not identify its question.
        englishQuestions.add(new question("Unnecessary & repeated use of horn is prohibited under the law", "Yes", "No", "There is no law", "Yes", ""));
        // Index 25; answer and option one are identical character for character, so any spelling
        // change must be copied to both.
        englishQuestions.add(new question("Documents of Non Transport vehicles to be kept in the vehicle -", "Registration Certificate, PUC, Insurance Certificate & Driving Licnece", "Registration Certificate, Insurance Certificate, Tax Token, Driving Licence", "Registration Certificate Permit, Trip Sheet", "Registration Certificate, PUC, Insurance Certificate & Driving Licnece", ""));
        // Index 26, answer "No", option two; see index 24 for the other Yes and No answers.
        englishQuestions.add(new question("You can talk on mobile while driving any vehicle", "Yes", "No", "You can talk after slowing down your vehicle", "No", ""));
        // Index 27, answer option two; the Hindi and Gujarati index 16 rows translate it with the
        // same answer position.
        englishQuestions.add(new question("How does Headrest of the seat help?", "You can relax while driving", "Protects you from neck injury in case of accident", "Seat looks beautiful with headrest", "Protects you from neck injury in case of accident", ""));
        // Index 28, answer 16 years. Indices 76 and 77 give 18 and 20 years for other licences, so
        // the three age answers are all different and should stay consistent with each other.
        englishQuestions.add(new question("Minimum age for getting a licence to drive motor cycle without gear is", "18 years", "21 years", "16 years", "16 years", ""));
        englishQuestions.add(new question("While turning to the left, the driver of a two wheeler shall", "Extend his left hand towards left", "Not show hand signal", "Show left turn signal with his right hand or signal by indicator", "Show left turn signal with his right hand or signal by indicator", ""));
        // Index 30; index 31 on the next line asks where a U-turn may not be taken.
        englishQuestions.add(new question("Signal to take U- turn is", "Left turn signal", "Right turn signal", "Slow down signal", "Right turn signal", ""));
        // Index 31, answer option one; a U-turn ban is also the answer to the sign at index 131
        // (image08).
        englishQuestions.add(new question("The driver of a vehicle shall not take U-turn", "In a road where U turn is prohibited", "In a busy road", "When there are vehicles passing through the left", "In a road where U turn is prohibited", ""));
        // Index 32, answer "Illegal", option one; Hindi and Gujarati index 19 translate it with
        // the answer still first.
        englishQuestions.add(new question("Using unregistered vehicle in public place is", "Illegal", "Legal", "Legal if there is urgency", "Illegal", ""));
        // Index 33: oncoming traffic passes on your right, consistent with index 36, which has
        // vehicles driven on the left.
        englishQuestions.add(new question("Vehicles proceeding from opposite direction should be allowed to pass through", "Your right side", "Your left side", "The convenient side", "Your right side", ""));
        // Index 34, answer option three, overtaking only on the signal of the driver ahead; index
        // 52 asks what happens when that signal is not given.
        englishQuestions.add(new question("Driver of a vehicle may overtake", "While driving down hill", "If the is road not sufficiently wide", "When the driver of the vehicle ahead shows the signal to overtake", "When the driver of the vehicle ahead shows the signal to overtake", ""));
        englishQuestions.add(new question("When the yellow light at an intersection appear on the signal light, the driver of a approaching vehicle should", "Ensure safety and drive away", "Slow down to stop", "Sound horn and proceed", "Slow down to stop", ""));
        englishQuestions.add(new question("Driver of a motor vehicle shall drive through", "The right side of the road", "The left side of the road", "The of center the road", "The left side of the road", ""));
        englishQuestions.add(new question("When your vehicle is being overtaken, you should", "Stop your vehicle and let the vehicle to overtake", "Reduce the speed of your vehicle", "Not obstruct the other vehicle from overtaking", "Reduce the speed of your vehicle", ""));
        // Index 38. Parking bans are also asked at indices 45, 53 and 54, each with a different
        // place as the answer.
        englishQuestions.add(new question("The place where parking is prohibited", "In front of a parked vehicle", "On one-way road", "On foot-path", "On foot-path", ""));
        // Index 39, answer option three. Index 78 also names the parking brake, as its answer to
        // what to do while parking.
        englishQuestions.add(new question("The hand brake is to be used", "To reduce the speed", "To apply sudden brake", "To park a vehicle", "To park a vehicle", ""));
        // Index 40, answer "Violation of law"; options one and three both allow the practice under
        // a condition.
        englishQuestions.add(new question("More than two persons on a two wheeler is", "Allowed in unavoidable circumstances", "Violation of law", "Allowed when the traffic is less", "Violation of law", ""));
        englishQuestions.add(new question("You want to overtake a vehicle near a hospital. You...", "Will the blow horn continuously", "Will not blow horn", "Blow the horn only intermittently", "Will not blow horn", ""));
        // Index 42, answer "Yes"; one of the four Yes and No answers listed at index 24.
        englishQuestions.add(new question("Is it compulsory to have vehicle insurance?", "Yes", "No", "Not compulsory if you are insured with life insurance", "Yes", ""));
        // Index 43, answer option three, the narrow bridge; index 2 also deals with a narrow
        // bridge.
        englishQuestions.add(new question("Overtaking is prohibited in the following case", "State highway", "Panchayat roads", "Narrow bridge", "Narrow bridge", ""));
        // Index 44, answer option one; the parenthesis inside the prompt is part of the prompt
        // string.
        englishQuestions.add(new question("If a person in charge of an animal (apprehending that the animal may become unmanageable) request to stop a vehicle", "The driver shall stop the vehicle", "The driver shall proceed, blowing the horns", "The driver shall reduce the speed", "The driver shall stop the vehicle", ""));
        englishQuestions.add(new question("Parking is prohibited in the following case", "Road side", "Where parking is permitted", "Near traffic light", "Near traffic light", ""));
        // Options two and three here share most of their words and differ only in the ending. Any
        // code that finds the chosen option by matching text has to compare whole strings, not
        // prefixes.
        englishQuestions.add(new question("Over speeding", "Is offence an leading to suspension or cancellation of driving licence", "Is offence an leading to punishment by fine only", "May both", "May both", ""));
        // Index 47, answer option two; the school signs at indices 151 (image28) and 168 (image45)
        // ask about the same setting.
        englishQuestions.add(new question("When school buses is stopped for picking up or dropping down students", "Blow horn and proceed", "Proceed slowly and cautiously since there is chance of students suddenly crossing the road", "No special care is required", "Proceed slowly and cautiously since there is chance of students suddenly crossing the road", ""));
        englishQuestions.add(new question("Where a blind person crosses the road holding White Cane", "The driver of a vehicle shall consider the white cane as a traffic sign to stop the vehicle", "Blow the horn and proceed", "Slow down and proceed with caution", "The driver of a vehicle shall consider the white cane as a traffic sign to stop the vehicle", ""));
        englishQuestions.add(new question("When a motor vehicle is involved in an accident, the driver", "Shall report to the nearest police station within 24 hours", "Shall report to the nearest police station within 12 hours", "Shall report to the nearest police station within 48 hours", "Shall report to the nearest police station within 24 hours", ""));
        // Index 50, answer option one; options one and two differ only in the reporting period, 24
        // hours against 7 days.
        englishQuestions.add(new question("When any property of a third party is damaged due to an accident", "The driver shall report to the nearest police station within 24 hours", "The driver shall report to the nearest police station within 7 days", "Need not report to any police station", "The driver shall report to the nearest police station within 24 hours", ""));
        // Indices 51 and 52 sit together and both answer with a refusal to overtake, worded as "We
        // shall not overtake" with and without "another vehicle"; the two answers are different
        // strings.
        englishQuestions.add(new question("When the vehicle behind has begun to overtake our vehicle", "We shall not overtake another vehicle", "We can overtake another vehicle", "We can overtake another vehicle blowing horn", "We shall not overtake another vehicle", ""));
        englishQuestions.add(new question("The driver of the vehicle in front has not given signal for allowing overtaking", "We can overtake", "We shall not overtake", "We can overtake blowing horn", "We shall not overtake", ""));
        // This prompt appears word for word again on the next line with different options and a
        // different answer. The prompt alone does not identify an entry, so refer to entries by
        // list position.
        englishQuestions.add(new question("Parking is prohibited in the following place", "Entrance of hospital", "Left of side the road", "Market area", "Entrance of hospital", ""));
        englishQuestions.add(new question("Parking is prohibited in the following place", "Blocking a fire hydrant", "Near a public well", "Left side of the road", "Blocking a fire hydrant", ""));
        englishQuestions.add(new question("To carry pillion rider on a motor cycle", "The vehicle should have foot rest, hand grip and guard sari", "The vehicle should have side car", "The vehicle should have rear view mirror", "The vehicle should have foot rest, hand grip and guard sari", ""));
        // Index 56, answer "Low Beam"; index 23 covers dimming for an oncoming vehicle.
        englishQuestions.add(new question("While driving at night city on roads ,keep your head-light on a", "Low Beam", "High Beam", "Switch off all Lights", "Low Beam", ""));
        // Index 57, answer "May both", as at indices 46 and 60. That answer names no option, so it
        // stays correct only while options one and two are the two penalties it combines.
        englishQuestions.add(new question("Abandoning vehicle in a public place causing in convenience to others or passengers", "The driving licence is liable be to suspended/can celled", "Only fine is attracted", "May both", "May both", ""));
        // Index 58, answer option one; options one and two differ only by "Not".
        englishQuestions.add(new question("Before the turn, driver should", "Slow down the vehicle", "Not Slow down the vehicle", "Drive Fast", "Slow down the vehicle", ""));
        // Index 59; see index 3, which asks the same rule from the other side.
        englishQuestions.add(new question("Road on which driving in reverse gear is prohibited", "One-way road", "Market Area", "State Highway", "One-way road", ""));
        // Index 60, answer "May both"; see index 57.
        englishQuestions.add(new question("The driver of a Auto Rickshaw refusing the offer for journey for the reason that the distance is short", "Can attract suspension/cancellation of driving licence", "Only fine is attracted", "May both", "May both", ""));
        // Index 61, answer option three, with options one and three both beginning "Give way to";
        // only the full text separates them.
        englishQuestions.add(new question("When you reach an intersection where there is no signal light or police man, you will", "Give way to all traffic approaching the intersection from other roads", "Give proper signal, sound the horn and proceed", "Give way to the traffic approaching the intersection from your right side and proceed", "Give way to the traffic approaching the intersection from your right side and proceed", ""));
        // Index 62, blinking yellow; index 69 asks the same and answers "Reduce speed and proceed
        // safely", so the two answers should stay in agreement.
        englishQuestions.add(new question("While you are approaching an intersection where the yellow signal light is blinking, you should", "As there is no restriction, proceed at the same speed", "Stop the vehicle and wait for the green light to appear", "Slow down the vehicle and proceed only after ensuring that it is safe to move", "Slow down the vehicle and proceed only after ensuring that it is safe to move", ""));
        // Index 63, answer option two, uphill traffic first; options one and two differ by one
        // word.
        englishQuestions.add(new question("While you are driving on gradient roads you should", "Give precedence to the vehicles coming down hill", "Give precedence to the vehicles going uphill", "Give precedence to the vehicles carrying heavy load", "Give precedence to the vehicles going uphill", ""));
        englishQuestions.add(new question("While a vehicle entering a main road from a branch road, the driver shall give preference", "To the vehicles coming from the left", "To the vehicles coming from the right", "To all vehicles proceeding along the main road", "To the vehicles coming from the right", ""));
        // Index 65; the left-side exception referred to at index 4.
        englishQuestions.add(new question("You can overtake a vehicle through the left side, if", "The of driver that vehicle indicates his intention to turn right and proceeds to the of center the road", "There is sufficient space on the left side", "The vehicle moves slowly", "The of driver that vehicle indicates his intention to turn right and proceeds to the of center the road", ""));
        englishQuestions.add(new question("You hold a learner's licence for cycle motor ...", "You will drive when the traffic is less", "You will drive the vehicle only when an instructor holding driving licence to drive motor cycle", "You will carry any other person on the motor cycle", "You will drive the vehicle only when an instructor holding driving licence to drive motor cycle", ""));
        englishQuestions.add(new question("The of number passengers permitted be to taken in vehicle is recorded in the", "Registration certificate", "Tax Token", "Fitness", "Registration certificate", ""));
        englishQuestions.add(new question("Type of horn permitted", "Air-horn", "Multi-toned horn", "Electric horn", "Electric horn", ""));
        englishQuestions.add(new question("Blinking yellow traffic light means", "Stop the vehicle till green light glows", "Stop the vehicle and proceed if safe", "Reduce speed and proceed safely", "Reduce speed and proceed safely", ""));
        // Indices 70 to 73 form a speed set: 50 km/hr for motor cycles here, any time of day at
        // index 73, and motor cars alone above 65 km/hr with no limit at indices 71 and 72.
        // Changing one figure means rechecking the others; the sign at index 149 (image26) uses
        // the same 50 km/hr figure.
        englishQuestions.add(new question("Maximum permissible speed of a motor cycle", "No limit", "50 km/hr", "60 km/hr", "50 km/hr", ""));
        englishQuestions.add(new question("The only vehicle which is permitted to be driven at a speed exceeding 65 km/hr", "Motor cycle", "Motor car", "Stage carriage", "Motor car", ""));
        englishQuestions.add(new question("Maximum speed allowed for motor cars", "No limit", "70 km/hr", "50 km/hr", "No limit", ""));
        englishQuestions.add(new question("Motor cycle can be driven at the speed of 50 km/hr", "During night", "During day time", "Any time", "Any time", ""));
        // Indices 74 and 75 share their prompt opening and differ only in vehicle and gear; each
        // answer is option two.
        englishQuestions.add(new question("Accordingly to law, a person driving a motor cycle shall", "Wear jerkins", "Wear helmet", "Wear shoes", "Wear helmet", ""));
        englishQuestions.add(new question("Accordingly to law, a person driving a motor car shall", "Wear sunglasses", "Wear seat belt", "Wear cap", "Wear seat belt", ""));
        // Index 76, answer "18 Years"; see the age set at index 28.
        englishQuestions.add(new question("Minimum age required to procure a driving licence for LMV", "16 years", "18 Years", "20 Years", "18 Years", ""));
        englishQuestions.add(new question("Minimum age required to procure a commercial driving licence", "18 years", "21 Years", "20 Years", "20 Years", ""));
        englishQuestions.add(new question("While parking the vehicle", "Vehicle should be engaged in gear", "Parking brake should be applied", "Only hazard (parking) light should be applied", "Parking brake should be applied", ""));
        // Index 79; see index 16 for the matching set of periods.
        englishQuestions.add(new question("Validity of vehicle insurance is", "6 months", "1 Year", "2 years", "1 Year", ""));
        // Index 80, white background for private vehicles; index 88 answers yellow base for
        // commercial ones. Both questions list white and yellow combinations, so their answers
        // must not be swapped.
        englishQuestions.add(new question("The colour scheme of number plate for private vehicle is", "Black background with yellow letter", "Yellow background with Black letter", "White background with Black letter", "White background with Black letter", ""));
        englishQuestions.add(new question("Which traffic light lit should after Green at Junction", "Red", "Blue", "Yellow", "Yellow", ""));
        englishQuestions.add(new question("Where it is not safe to reverse your you car, should", "Go ahead to find suitable place to reverse the car", "Use all rear view mirrors properly", "Turn on the reverse horn and reverse", "Go ahead to find suitable place to reverse the car", ""));
        englishQuestions.add(new question("How driver can prevent fatigue while driving?", "By drinking alcohol", "By resting during the journey at every two hours", "By listening to the music", "By resting during the journey at every two hours", ""));
        englishQuestions.add(new question("How does the stopping distance of a vehicle get affected while applying brake during rain?", "Stopping distance increases", "Stopping distance decreases", "Does not affect", "Stopping distance increases", ""));
        // Index 85; "108 or 102" and "101" are kept as text strings, not numbers, and the answer
        // is option one.
        englishQuestions.add(new question("In case an of accident, to seek a medical help, you should dial", "108 or 102", "101", "Any of these", "108 or 102", ""));
        // Index 86, answer option two; index 87 on the next line also concerns a driver without a
        // licence, a minor, and answers option three.
        englishQuestions.add(new question("In case an of accident where driver was not holding a driving licence", "Insurance company shall compensate fully", "Insurance company shall not compensate", "Insurance company shall compensate partly", "Insurance company shall not compensate", ""));
        englishQuestions.add(new question("Minor driving a car and meets with an accident", "Since, he is a minor; he can not be punished", "Parents or guardian of a minor may also be held responsible", "Offence as per the law to be registered and penalties to be applied", "Offence as per the law to be registered and penalties to be applied", ""));
        // Index 88; see index 80 for the private-vehicle plate.
        englishQuestions.add(new question("What is the colour scheme for the number plate of a commercial vehicle?", "Yellow base and black letters", "Black base and yellow letters", "White base and black letters", "Yellow base and black letters", ""));
        englishQuestions.add(new question("An area guarded with a ribbon in red & white colour indicates", "Road repairing work is going on", "Accident prone zone", "Check post ahead", "Road repairing work is going on", ""));
        // Index 90, answer "Seat belt", option one, although option three, the air bag, is also a
        // safety device; the word "compulsory" in the prompt is what separates them.
        englishQuestions.add(new question("The compulsory safety device in a car to protect passengers in case of accident is", "Seat belt", "Brake pedal", "Air bag", "Seat belt", ""));
        // Index 91, answer option one, "Through out the country", written as two words in both the
        // option and the answer.
        englishQuestions.add(new question("A driving license issued by R.T.O. is valid", "Through out the country", "In that particular state only", "In that particular district only", "Through out the country", ""));
        // Index 92 "Apply both" and index 93 "Avoid both" answer with option three, which stands
        // for the two options before it.
        englishQuestions.add(new question("While parking your vehicle at night you should", "Apply parking brake", "Turn parking lights on", "Apply both", "Apply both", ""));
        englishQuestions.add(new question("While driving down hill, you should", "Keep the clutch pressed and roll the vehicle", "Switch off the engine and roll the vehicle to save fuel", "Avoid both", "Avoid both", ""));
        englishQuestions.add(new question("Wearing helmet by a woman while driving two wheeler is", "Compulsory by law", "Not compulsory by law", "It is up to their choice to wear", "Compulsory by law", ""));
        englishQuestions.add(new question("Using a mobile phone while driving...", "Increases the chances of accident", "Saves time and effort for a task", "Permissible in case an of emergency", "Increases the chances of accident", ""));
        englishQuestions.add(new question("The colour of Stop-Line used on road is", "Yellow", "White", "Yellow and Black", "White", ""));
        englishQuestions.add(new question("While moving to the left lane to stop, you should", "Lit left side indicator", "Lit Right side indicator", "Lit Parking light", "Lit left side indicator", ""));
        // Index 98; see index 6 for the learner's licence period.
        englishQuestions.add(new question("You can apply for a permenanent driving licence after", "30 days from the of date issue of learner's licence", "60 days from the of date issue of learner's licence", "180 days from the of date issue of learner's licence", "30 days from the of date issue of learner's licence", ""));
        englishQuestions.add(new question("Why tyre rotation is advisable in a vehicle?", "It maintains wheel balancing", "It maintains wheel alignment", "It avoids abnormal wear on the tyre", "It avoids abnormal wear on the tyre", ""));
        englishQuestions.add(new question("While changing lanes, you should", "Blow horn and change lane", "Use indicator and change lane", "No need to use indicator, just look in the mirror and change lane", "Use indicator and change lane", ""));
        // Index 101, answer "Both", like indices 120 and 122, and "Do both" at index 117; each
        // depends on options one and two staying as written.
        englishQuestions.add(new question("While driving, what will you keep in mind?", "The weather & Road conditions", "The traffic around you", "Both", "Both", ""));
        englishQuestions.add(new question("While driving behind a longer vehicle, you should", "Maintain shorter distance from it", "Can drive very close it to as it is not going to stop", "Maintain a very long distance to have a better view of the traffic ahead of it", "Maintain a very long distance to have a better view of the traffic ahead of it", ""));
        englishQuestions.add(new question("You have fitted LPG / CNG fitment in your car from an approved fitment centre. Is it compulsory to get it registered at RTO?", "Yes", "No", "No need as it is done at approved centre", "Yes", ""));
        // Index 104, answer "An offence", the same string as the answer at index 107.
        englishQuestions.add(new question("Driving a vehicle without the brake light is", "Valid for two wheeler", "An offence", "Valid for trucks only", "An offence", ""));
        englishQuestions.add(new question("A 10 year old child sitting in the front of seat the car should buckle the seat belt?", "Not necessary for children", "It is Compulsory", "Valid only on rear seats", "Not necessary for children", ""));
        englishQuestions.add(new question("When child lock is applied in car", "Door can be opened from inside only", "Door can be opened from outside only", "Door can be opened from both sides", "Door can be opened from outside only", ""));
        // Index 107; see index 104 for the matching "An offence" answer.
        englishQuestions.add(new question("Driving a vehicle without the Silencer is", "An offence", "not an offence", "Valid for a change of sound", "An offence", ""));
        // Index 108, answer "White", option two; index 96 also answers "White", for the stop line.
        englishQuestions.add(new question("The colour of reverse light is", "Red", "White", "Orange", "White", ""));
        englishQuestions.add(new question("It is compulsory for a driver to wear uniform while driving", "Private Vehicle", "All Commercial Vehicle", "All Vehicles", "All Commercial Vehicle", ""));
        // Index 110, answer option one; index 111 on the next line also concerns the driving
        // licence, its use after expiry.
        englishQuestions.add(new question("While driving, the driver should keep", "Original driving licence", "Colour Xerox copy of driving licence", "Certified copy of driving licence", "Original driving licence", ""));
        // Index 111, answer "30 days", option one; "30 days" also appears at index 6 as a wrong
        // option.
        englishQuestions.add(new question("How long driver can drive the vehicle after the expiry of his driving licence?", "30 days", "Not a single day", "60 days", "30 days", ""));
        // Indices 112 to 118 are first-aid questions; index 112 and index 115 both answer with a
        // call for an ambulance, in different words.
        englishQuestions.add(new question("In case an of accident, someone is suffering from skin burn. You should...", "Douse the burns thoroughly with cold water and take the victim under a shelter and call ambulance", "Burst blisters", "Remove his cloths stuck to the burns", "Douse the burns thoroughly with cold water and take the victim under a shelter and call ambulance", ""));
        englishQuestions.add(new question("In case an of accident, which knowledge can be helpful to you to save human life?", "Vehicle maintenance", "First-Aid", "Legal", "First-Aid", ""));
        englishQuestions.add(new question("In case an of accident, someone is suffering from a serious back injury, you should", "Lift the victim and take to a safe place", "Not move the victim and try to warn other traffic about the accident", "Raise his legs to check the injury", "Not move the victim and try to warn other traffic about the accident", ""));
        englishQuestions.add(new question("In case an of accident, if the victim is bleeding under the helmet, you should", "Not to try remove the helmet but call ambulance", "Remove the helmet to check the injury", "Remove the helmet and call ambulance", "Not to try remove the helmet but call ambulance", ""));
        // Index 116, answer option two; option three reuses the same three initials.
        englishQuestions.add(new question("ABC in first aid means", "Attentive, Breath, Contact", "Airway, Breathing, Circulation", "Accelerator, Brake, Clutch", "Airway, Breathing, Circulation", ""));
        // Index 117, answer "Do both"; its options one and two are the two actions that answer
        // combines.
        englishQuestions.add(new question("To be helpful to an unconscious person in case of an accident, you should", "Loosen his clothes", "Not let people stand nearby, ensure free supply of air and in winter season wrap blanket around the body", "Do both", "Do both", ""));
        englishQuestions.add(new question("The average pulse of rate an adult is", "50 per minute", "70 per minute", "100 per minute", "70 per minute", ""));
        // Index 119, answer option three; index 26 and index 95 also ask about phones while
        // driving.
        englishQuestions.add(new question("When should you use mobile phone?", "When the vehicle is running at very slow speed", "When the vehicle is running at medium speed on express highway", "When the vehicle is parked a side", "When the vehicle is parked a side", ""));
        englishQuestions.add(new question("Drinking alcohol and driving invites", "Wrong judgement by driver", "Reduced vision of a driver", "Both", "Both", ""));
        // Index 121, answer option one; index 122 on the next line also turns on driving habits
        // and answers "Both".
        englishQuestions.add(new question("You can save fuel by...", "Proper tuning of the vehicle", "Proper cleaning of the vehicle", "Making excessive use of Clutch while driving", "Proper tuning of the vehicle", ""));
        englishQuestions.add(new question("Incorrect gear shifting may lead to", "Damage on gear box", "Higher fuel consumption", "Both", "Both", ""));
        // Index 123, the last entry with an empty image name.
        englishQuestions.add(new question("The temperature gauge in the dash board of a car indicates the temperature of", "The weather Outside the car", "Inside the car", "The engine", "The engine", ""));
        // From here to the end every entry names an image, numbered in step with its position.
        // image01 sits at index 124, and imageNN sits at index 123 + NN. For example, image50 is
        // at 173 and image81 is at 204. Inserting a text-only question above this line shifts
        // every sign question's index by one, but it does not change which image belongs to which
        // entry.
        englishQuestions.add(new question("The following sign represents", "Stop", "No Parking", "Hospital ahead", "Stop", "image01"));
        englishQuestions.add(new question("The following sign represents", "Keep left", "There is no road to the left", "Compulsory keep left", "Keep left", "image02"));
        // Index 126. image03 is one of the ten signs the Hindi and Gujarati banks carry, and
        // image71 at index 194 reuses two of these options with "Hospital" as the answer.
        englishQuestions.add(new question("The following sign represents", "Give way", "Hospital ahead", "Traffic island ahead", "Give way", "image03"));
        englishQuestions.add(new question("The following sign represents", "No entry", "One way", "Speed limit ends", "No entry", "image04"));
        // Index 128, answer option two. Options one and three also appear at image08 and image72
        // (indices 131 and 195), where they are the answers.
        englishQuestions.add(new question("The following sign represents", "Right turn prohibited", "Sharp curve to the right", "U-turn prohibited", "Sharp curve to the right", "image05"));
        // Index 129, answer option one; image24 at index 147 also offers "Pedestrians prohibited",
        // and there it is the answer.
        englishQuestions.add(new question("The following sign represents", "Pedestrian crossing", "Pedestrians may enter", "Pedestrians prohibited", "Pedestrian crossing", "image06"));
        englishQuestions.add(new question("The following sign represents", "Keep right side", "Parking on the right allowed", "Compulsory turn to right", "Parking on the right allowed", "image07"));
        englishQuestions.add(new question("The following sign represents", "U-turn prohibited", "Right turn prohibited", "Overtaking through left prohibited", "U-turn prohibited", "image08"));
        // Index 132, answer option one; image17 at index 140 offers the horn choices the other way
        // and answers "Sound horn compulsory".
        englishQuestions.add(new question("The following sign represents", "Horn prohibited", "Compulsory sound horn", "May sound horn", "Horn prohibited", "image09"));
        // Index 133, answer "Narrow bridge ahead". image12 at index 135 lists the same two narrow
        // options in swapped positions and answers "Narrow road ahead", so neither the answer
        // position nor the option order carries over between them.
        englishQuestions.add(new question("The following sign represents", "Roads on both sides in from", "Narrow bridge ahead", "Narrow road ahead", "Narrow bridge ahead", "image10"));
        // Index 134, answer option three; image19 at index 142 repeats "No parking" as a wrong
        // option beside its answer "No Stopping or Parking", which differs in capitals.
        englishQuestions.add(new question("The following sign represents", "Road closed", "No parking", "End speed of restriction", "End speed of restriction", "image11"));
        englishQuestions.add(new question("The following sign represents", "Narrow road ahead", "Narrow bridge ahead", "Roads on both sides ahead", "Narrow road ahead", "image12"));
        // Index 136, answer option three; image78 at index 201 answers with the differently worded
        // "Guarded railway crossing".
        englishQuestions.add(new question("The following sign represents", "Railway station", "Level crossing", "Level crossing Guarded", "Level crossing Guarded", "image13"));
        englishQuestions.add(new question("The following sign represents", "Entry through right side prohibited", "Entry through left prohibited", "Overtaking prohibited", "Overtaking prohibited", "image14"));
        // Index 138, answer option one; image77 at index 200 lists "Cross road ahead" first as
        // well but answers "Major road ahead".
        englishQuestions.add(new question("The following sign represents", "Cross road ahead", "No entry", "Hospital", "Cross road ahead", "image15"));
        // Index 139, answer option two. image27 at index 150 answers "Compulsory ahead or turn
        // right", without the word "go", so the two answers are not mirror strings.
        englishQuestions.add(new question("The following sign represents", "May turn to left", "Compulsory go ahead or turn left", "Side road left", "Compulsory go ahead or turn left", "image16"));
        englishQuestions.add(new question("The following sign represents", "Sound horn compulsory", "Sound horn continuously", "Horn prohibited", "Sound horn compulsory", "image17"));
        englishQuestions.add(new question("The following sign represents", "Road to the right in front", "Compulsory turn right", "Turn to right prohibited", "Road to the right in front", "image18"));
        englishQuestions.add(new question("The following sign represents", "End of restriction", "No Stopping or Parking", "No parking", "No Stopping or Parking", "image19"));
        // Index 143, answer option one. image74 at index 197 keeps options two and three and
        // answers "Prohibited in both direction"; image81 at index 204 answers a longer string
        // containing the same phrase.
        englishQuestions.add(new question("The following sign represents", "Compulsory ahead only", "One-way", "Prohibited in both direction", "Compulsory ahead only", "image20"));
        englishQuestions.add(new question("The following sign represents", "All Motor Vehicles Prohibited", "No entry for cars and motor cycles", "Entry allowed for cars and motor vehicles", "All Motor Vehicles Prohibited", "image21"));
        englishQuestions.add(new question("The following sign represents", "Trucks prohibited", "Bus prohibited", "Heavy vehicles", "Trucks prohibited", "image22"));
        englishQuestions.add(new question("The following sign represents", "Bullock cart prohibited", "Cycle prohibited", "All vehicles prohibited", "Bullock cart prohibited", "image23"));
        englishQuestions.add(new question("The following sign represents", "Students prohibited", "Pedestrians permitted", "Pedestrians prohibited", "Pedestrians prohibited", "image24"));
        // Index 148, answer option three; image75 at index 198 offers "No left turn" as a wrong
        // option and answers "Side road left".
        englishQuestions.add(new question("The following sign represents", "Overtaking prohibited through the right side", "Turn left", "Left turn prohibited", "Left turn prohibited", "image25"));
        // Index 149; it uses the same 50 km/hr figure as the motor cycle answer at index 70.
        englishQuestions.add(new question("The following sign represents", "Drive the vehicle not exceeding 50 km/hr", "Drive the vehicle at 50 km/hr", "Drive the vehicle exceeding 50 km/hr", "Drive the vehicle not exceeding 50 km/hr", "image26"));
        englishQuestions.add(new question("The following sign represents", "Compulsory ahead or turn right", "Compulsory ahead or turn left", "Side road ahead", "Compulsory ahead or turn right", "image27"));
        // A sign entry does not have to use the "The following sign represents" prompt. This one
        // has its own wording and still carries an image, so the presence of an image name, not
        // the prompt text, marks a sign question.
        englishQuestions.add(new question("When you see the traffic sign of School, you should", "Stop the vehicle, sound horn and proceed", "Slow down and proceed with caution", "Sound horn continuously and proceed", "Slow down and proceed with caution", "image28"));
        // Index 152, answer option one; image31 at index 154 answers "Left hair pin bend" and
        // offers "Keep left" again as a wrong option.
        englishQuestions.add(new question("The following sign represents", "Left hand curve", "Left ascend", "Keep left", "Left hand curve", "image29"));
        // Index 153, answer option one; this right-side hairpin mirrors the left one of image31 at
        // index 154.
        englishQuestions.add(new question("The following sign represents", "Right hair pin bend", "Right ascend and descend", "Right descends", "Right hair pin bend", "image30"));
        englishQuestions.add(new question("The following sign represents", "Left descend", "Left hair pin bend", "Keep left", "Left hair pin bend", "image31"));
        // Indices 155 and 156 share their first two options and differ in option three; image32
        // answers option one and image33 answers option two.
        englishQuestions.add(new question("The following sign represents", "Right reverse bend", "Left reverse bend", "Turn right and go ahead", "Right reverse bend", "image32"));
        englishQuestions.add(new question("The following sign represents", "Right reverse bend", "Left reverse bend", "Turn left and go ahead", "Left reverse bend", "image33"));
        // Index 157, answer option three. image39 at index 162 keeps options one and two and
        // answers option two, and image40 at index 163 has "Y-inter section left" as its answer in
        // position three.
        englishQuestions.add(new question("The following sign represents", "Y-inter section left", "Y-inter section right", "Y-inter section", "Y-inter section", "image34"));
        englishQuestions.add(new question("The following sign represents", "Side road left", "Speed limit", "Axle load limit", "Axle load limit", "image35"));
        englishQuestions.add(new question("The following sign represents", "Compulsory Turn right ahead", "Side road right", "Keep right", "Compulsory Turn right ahead", "image36"));
        englishQuestions.add(new question("The following sign represents", "Turn right", "Turn left", "Round about", "Round about", "image37"));
        englishQuestions.add(new question("The following sign represents", "Narrow road ahead", "Dangerous dip", "Ferry", "Dangerous dip", "image38"));
        englishQuestions.add(new question("The following sign represents", "Y-inter section left", "Y-inter section right", "Side road left", "Y-inter section right", "image39"));
        englishQuestions.add(new question("The following sign represents", "Turn left", "Turn right", "Y-inter section left", "Y-inter section left", "image40"));
        // Indices 164 and 165 both offer "Slippery road" and a gravel option, with the first two
        // in swapped positions; each answer is option one.
        englishQuestions.add(new question("The following sign represents", "Slippery road", "Gravel road", "No entry for motor car", "Slippery road", "image41"));
        englishQuestions.add(new question("The following sign represents", "Loose gravel", "Slippery road", "No entry for motor car", "Loose gravel", "image42"));
        englishQuestions.add(new question("The following sign represents", "Cycle crossing", "Cycle crossing prohibited", "No entry for cycles", "Cycle crossing", "image43"));
        englishQuestions.add(new question("The following sign represents", "Cattle prohibited", "Possibility of animal on the road", "Vehicles carrying cattle prohibited", "Possibility of animal on the road", "image44"));
        // Index 168, answer option one; image28 at index 151 covers the school sign with its own
        // prompt.
        englishQuestions.add(new question("The following sign represents", "School ahead", "Pedestrians crossing", "Pedestrians crossing prohibited", "School ahead", "image45"));
        englishQuestions.add(new question("The following sign represents", "Men at work", "Children playing", "Pedestrian crossing", "Men at work", "image46"));
        englishQuestions.add(new question("The following sign represents", "Rough road", "Slippery road", "Falling rocks", "Falling rocks", "image47"));
        englishQuestions.add(new question("The following sign represents", "Bridge ahead", "Ferry", "Light Refreshment ahead", "Light Refreshment ahead", "image48"));
        // This entry and the next have identical prompts and identical options but different
        // answers. Only the image name tells them apart, so the image must stay paired with its
        // answer when either line is edited.
        englishQuestions.add(new question("The following sign represents", "Steep ascend", "Steep descend", "Slippery road", "Steep ascend", "image49"));
        englishQuestions.add(new question("The following sign represents", "Steep ascend", "Steep descend", "Slippery road", "Steep descend", "image50"));
        englishQuestions.add(new question("The following sign represents", "At the Narrow road ahead", "On Y- intersection", "Road widens ahead", "Road widens ahead", "image51"));
        englishQuestions.add(new question("The following sign represents", "Drainage in middle", "Bridge ahead", "Gap in median", "Gap in median", "image52"));
        englishQuestions.add(new question("The following sign represents", "Hump or rough road", "Zigzag road", "Ghat road", "Hump or rough road", "image53"));
        englishQuestions.add(new question("The following sign represents", "Barrier ahead", "Railway cross ahead", "Weighbridge ahead", "Barrier ahead", "image54"));
        // Index 178, answer "No through side road"; image80 at index 203 answers "No through
        // road", a different string.
        englishQuestions.add(new question("The following sign represents", "No through side road", "Left turn", "Bridge ahead", "No through side road", "image55"));
        englishQuestions.add(new question("The following sign represents", "Ferry", "No road ahead", "Water on the road", "Ferry", "image56"));
        englishQuestions.add(new question("The following sign represents", "Parking prohibited", "Parking both sides", "Police aid post", "Parking both sides", "image57"));
        // Indices 181 to 183 are parking-lot signs for three vehicle classes; each answer begins
        // "Parking lot -" and is option one, except at index 183, where it is option two.
        englishQuestions.add(new question("The following sign represents", "Parking lot - scooters and motor cycle", "Scooters and motor cycles prohibited", "Scooters and motor cycles repairing", "Parking lot - scooters and motor cycle", "image58"));
        englishQuestions.add(new question("The following sign represents", "Parking lot - auto rickshaws", "Auto rickshaws prohibited", "Auto rickshaws repairing", "Parking lot - auto rickshaws", "image59"));
        englishQuestions.add(new question("The following sign represents", "No entry for private cars", "Parking lot - Taxis", "Parking for police vehicles", "Parking lot - Taxis", "image60"));
        // Index 184, answer option one; image61 is the last English sign carried into the Hindi
        // and Gujarati banks before image69.
        englishQuestions.add(new question("The following sign represents", "Petrol pump", "Garage", "Air-filling facility", "Petrol pump", "image61"));
        // This and the next entry use "represent" where the others use "represents". Code that
        // picks out sign questions by matching the prompt text would miss them, which is another
        // reason to go by the image name.
        englishQuestions.add(new question("The following sign represent", "Lane changing is permitted", "Change the line with caution", "Lane changing is prohibited", "Change the line with caution", "image62"));
        // Index 186. Indices 186 to 190 share "Intends to" and "Request to" options; "Intends to
        // turn right" is the answer here, a wrong option two at index 187 and a wrong option one
        // at index 188.
        englishQuestions.add(new question("The following sign represent", "Request to stop the vehicle coming behind", "Intends to turn right", "Request to stop the vehicle from opposite direction", "Intends to turn right", "image63"));
        englishQuestions.add(new question("The following sign represents", "Intends to turn left", "Intends to turn right", "Request to stop all other vehicles", "Intends to turn left", "image64"));
        englishQuestions.add(new question("The following sign represents", "Intends to turn right", "Request to stop the vehicle coming from opposite direction", "Intends to slow down the vehicle", "Intends to slow down the vehicle", "image65"));
        englishQuestions.add(new question("The following sign represents", "Intends to go straight", "Intends to stop the vehicle", "Intends to turn right", "Intends to stop the vehicle", "image66"));
        englishQuestions.add(new question("The following sign represents", "Requested to stop the vehicle from behind", "Allow to pass the vehicle from behind", "Request to stop the vehicle from front", "Allow to pass the vehicle from behind", "image67"));
        // Another sign entry with its own prompt wording. The answer still depends on the attached
        // image.
        englishQuestions.add(new question("If the is road marked with broken white lines, you ...", "Shall not change track", "Can change track if required", "Shall the stop vehicle", "Can change track if required", "image68"));
        // Same prompt and same three options as the image01 entry, but a different correct answer
        // and a different image. Options repeat across sign entries, so only the image name and
        // the answer together identify the question.
        englishQuestions.add(new question("The following sign represents", "Stop", "No Parking", "Hospital ahead", "No Parking", "image69"));
        // Reuses the prompt and the first two options of the image02 entry, with a different third
        // option and a different answer. Neighbouring sign entries often share most of their text,
        // so copy-and-edit changes here need the image name and answer checked together.
        englishQuestions.add(new question("The following sign represents", "Keep left", "There is no road to the left", "Compulsory turn left", "Compulsory turn left", "image70"));
        // Index 194, answer "Hospital"; it shares options one and three with image03 at index 126,
        // and its option two differs from image03's by the word "ahead".
        englishQuestions.add(new question("The following sign represents", "Give way", "Hospital", "Traffic island ahead", "Hospital", "image71"));
        // Same options as the image08 entry with the other answer chosen. The image alone decides
        // which option is correct.
        englishQuestions.add(new question("The following sign represents", "U-turn prohibited", "Right turn prohibited", "Overtaking through left prohibited", "Right turn prohibited", "image72"));
        // Same options as the image18 entry with a different answer, so these two entries must
        // keep their image names matched to their answers.
        englishQuestions.add(new question("The following sign represents", "Road to the right in front", "Compulsory turn right", "Turn to right prohibited", "Compulsory turn right", "image73"));
        englishQuestions.add(new question("The following sign represents", "Go straight", "One-way", "Prohibited in both direction", "Prohibited in both direction", "image74"));
        englishQuestions.add(new question("The following sign represents", "Side road left", "Turn left", "No left turn", "Side road left", "image75"));
        englishQuestions.add(new question("The following sign represents", "Staggered Intersections", "Zigzag road", "No right and left turn", "Staggered Intersections", "image76"));
        // Index 200, answer option two; see index 138.
        englishQuestions.add(new question("The following sign represents", "Cross road ahead", "Major road ahead", "First aid", "Major road ahead", "image77"));
        englishQuestions.add(new question("The following sign represents", "Guarded railway crossing", "Unguarded railway crossing", "Unguarded railway crossing 200 mtrs. Ahead", "Guarded railway crossing", "image78"));
        // Index 202, answer "Resting place", option two; "Hospital" and "First aid" are the wrong
        // options, and "First aid" is also a wrong option at index 200.
        englishQuestions.add(new question("The following sign represents", "Hospital", "Resting place", "First aid", "Resting place", "image79"));
        // Index 203, answer option one; see index 178 for the "No through side road" sign.
        englishQuestions.add(new question("The following sign represents", "No through road", "Bump ahead", "Road repairing work going on", "No through road", "image80"));
        // Last entry. Its index is 204 and the list size after this call is 205. Code that assumes
        // a fixed count or a fixed split point between text and sign questions must be updated
        // whenever entries are added or removed.
        englishQuestions.add(new question("The following sign represents", "One-way sign", "Vehicles prohibited in both direction", "Overtaking prohibited", "Vehicles prohibited in both direction", "image81"));
        // The returned order is the index order the comments above describe; adding or removing
        // any earlier entry shifts every later index.
        return englishQuestions;
    }

    /**
     * The Hindi bank: 36 questions translated from the English bank, the sign questions with the
     * image names of their English originals. The exam draws 30 of them.
     */
    static List<question> hindi() {
        List<question> hindiQuestions = new ArrayList<>();
        // Index 0, translated from English index 0 with the answer still in position three;
        // Gujarati row 0 is the same question.
        hindiQuestions.add(new question("पैदल यात्री क्रॉसिंग के पास, जब पैदल यात्री सड़क पार करने की प्रतीक्षा कर रहे हों, तो आपको", "हॉर्न बजाकर आगे बढ़ना चाहिए", "धीमे होकर, हॉर्न बजाकर निकल जाना चाहिए", "वाहन रोककर पैदल यात्रियों के सड़क पार करने तक प्रतीक्षा करनी चाहिए और फिर आगे बढ़ना चाहिए", "वाहन रोककर पैदल यात्रियों के सड़क पार करने तक प्रतीक्षा करनी चाहिए और फिर आगे बढ़ना चाहिए", ""));
        // Index 1 translates English index 2; English index 1 is left out, so Hindi and English
        // positions differ from here on.
        hindiQuestions.add(new question("आप एक संकरे पुल के पास पहुँच रहे हैं और दूसरी ओर से एक वाहन पुल पर आने वाला है, आपको", "गति बढ़ाकर पुल को जितनी जल्दी हो सके पार करना चाहिए", "हेडलाइट जलाकर पुल पार करना चाहिए", "दूसरे वाहन के पुल पार करने तक प्रतीक्षा करनी चाहिए और फिर आगे बढ़ना चाहिए", "दूसरे वाहन के पुल पार करने तक प्रतीक्षा करनी चाहिए और फिर आगे बढ़ना चाहिए", ""));
        hindiQuestions.add(new question("एकतरफा घोषित सड़क पर", "पार्किंग निषिद्ध है", "ओवरटेक करना निषिद्ध है", "रिवर्स गियर में वाहन नहीं चलाना चाहिए", "रिवर्स गियर में वाहन नहीं चलाना चाहिए", ""));
        // Index 3 translates English index 4 and keeps its answer in position one.
        hindiQuestions.add(new question("आप आगे वाले वाहन को ओवरटेक कर सकते हैं", "उस वाहन के दाहिनी ओर से", "बाईं ओर से", "बाईं ओर से, यदि सड़क चौड़ी हो", "उस वाहन के दाहिनी ओर से", ""));
        // Index 4 translates English index 6; English index 5 is left out.
        hindiQuestions.add(new question("लर्नर लाइसेंस की वैधता", "ड्राइविंग लाइसेंस जारी होने तक", "जारी होने की तारीख से 6 महीने", "30 दिन", "जारी होने की तारीख से 6 महीने", ""));
        // Index 5 translates English index 7, answer option two.
        hindiQuestions.add(new question("बिना फुटपाथ वाली सड़क पर पैदल यात्रियों को", "सड़क के बाईं ओर चलना चाहिए", "सड़क के दाहिनी ओर चलना चाहिए", "सड़क के किसी भी ओर चल सकते हैं", "सड़क के दाहिनी ओर चलना चाहिए", ""));
        // Index 6 translates English index 8, answer option two.
        hindiQuestions.add(new question("निम्न प्रकार के वाहनों को मुक्त मार्ग देना चाहिए", "छोटे वाहन", "एम्बुलेंस और अग्निशमन वाहन", "एक्सप्रेस, सुपर एक्सप्रेस बसें", "एम्बुलेंस और अग्निशमन वाहन", ""));
        // Index 7 translates English index 10; the translated text questions keep the English
        // order but leave out entries, so a position here cannot be turned into an English index
        // by arithmetic.
        hindiQuestions.add(new question("फॉग लैंप का उपयोग किया जाता है", "रात के समय", "जब कोहरा हो", "जब सामने वाला वाहन डिम लाइट का उपयोग न कर रहा हो", "जब कोहरा हो", ""));
        hindiQuestions.add(new question("ज़ेबरा लाइनें किसके लिए होती हैं", "वाहन रोकने के लिए", "पैदल यात्रियों के सड़क पार करने के लिए", "वाहनों को प्राथमिकता देने के लिए", "पैदल यात्रियों के सड़क पार करने के लिए", ""));
        // Index 9 translates English index 13; English index 12 is left out.
        hindiQuestions.add(new question("लाल ट्रैफ़िक लाइट का संकेत है", "वाहन सावधानी से आगे बढ़ सकता है", "वाहन रोकें", "धीमे चलें", "वाहन रोकें", ""));
        // Index 10 translates English index 16; the answer stays option one, the same as in
        // English.
        hindiQuestions.add(new question("प्रदूषण नियंत्रण प्रमाणपत्र (PUC) की वैधता क्या है?", "6 महीने", "1 वर्ष", "2 वर्ष", "6 महीने", ""));
        // Index 11 translates English index 17; indices 11 to 13 follow English 17 to 19 without a
        // gap.
        hindiQuestions.add(new question("मोड़ के पास पहुँचते समय ओवरटेक करना", "अनुमति है", "अनुमति नहीं है", "सावधानी के साथ अनुमति है", "अनुमति नहीं है", ""));
        hindiQuestions.add(new question("शराब पीकर वाहन चलाना", "निजी वाहनों में अनुमति है", "रात के समय अनुमति है", "सभी वाहनों में निषिद्ध है", "सभी वाहनों में निषिद्ध है", ""));
        hindiQuestions.add(new question("रियर व्यू मिरर का उपयोग किया जाता है", "चेहरा देखने के लिए", "पीछे से आ रहे यातायात को देखने के लिए", "पीछे की सीट के यात्री को देखने के लिए", "पीछे से आ रहे यातायात को देखने के लिए", ""));
        hindiQuestions.add(new question("वाहन में ईंधन भरते समय", "हवा का दबाव नहीं जाँचना चाहिए", "धूम्रपान नहीं करना चाहिए", "वाहन की कोई लाइट नहीं जलानी चाहिए", "धूम्रपान नहीं करना चाहिए", ""));
        // Index 15 translates English index 26 and is phrased as a question here; answer option
        // two, as in English.
        hindiQuestions.add(new question("क्या आप कोई भी वाहन चलाते समय मोबाइल पर बात कर सकते हैं", "हाँ", "नहीं", "वाहन धीमा करने के बाद बात कर सकते हैं", "नहीं", ""));
        hindiQuestions.add(new question("सीट का हेडरेस्ट कैसे मदद करता है?", "वाहन चलाते समय आराम कर सकते हैं", "दुर्घटना होने पर गर्दन की चोट से बचाता है", "हेडरेस्ट से सीट सुंदर दिखती है", "दुर्घटना होने पर गर्दन की चोट से बचाता है", ""));
        hindiQuestions.add(new question("बिना गियर वाली मोटरसाइकिल चलाने का लाइसेंस पाने की न्यूनतम आयु है", "18 वर्ष", "21 वर्ष", "16 वर्ष", "16 वर्ष", ""));
        // Index 18 translates English index 30; English index 29 is left out.
        hindiQuestions.add(new question("यू-टर्न लेने का संकेत है", "बाएँ मुड़ने का संकेत", "दाएँ मुड़ने का संकेत", "धीमा होने का संकेत", "दाएँ मुड़ने का संकेत", ""));
        hindiQuestions.add(new question("सार्वजनिक स्थान पर बिना पंजीकरण वाले वाहन का उपयोग", "अवैध है", "वैध है", "आपात स्थिति में वैध है", "अवैध है", ""));
        // Index 20 translates English index 35, the steady yellow light.
        hindiQuestions.add(new question("चौराहे पर पीली बत्ती दिखने पर पास आ रहे वाहन के चालक को", "सुरक्षा देखकर निकल जाना चाहिए", "रुकने के लिए धीमा होना चाहिए", "हॉर्न बजाकर आगे बढ़ना चाहिए", "रुकने के लिए धीमा होना चाहिए", ""));
        // Index 21 translates English index 36, answer option two.
        hindiQuestions.add(new question("मोटर वाहन के चालक को वाहन चलाना चाहिए", "सड़क के दाहिनी ओर", "सड़क के बाईं ओर", "सड़क के बीच में", "सड़क के बाईं ओर", ""));
        // Index 22 translates English index 39, answer option three.
        hindiQuestions.add(new question("हैंड ब्रेक का उपयोग किया जाता है", "गति कम करने के लिए", "अचानक ब्रेक लगाने के लिए", "वाहन पार्क करने के लिए", "वाहन पार्क करने के लिए", ""));
        hindiQuestions.add(new question("दोपहिया वाहन पर दो से अधिक व्यक्ति", "अनिवार्य परिस्थितियों में अनुमति है", "कानून का उल्लंघन है", "यातायात कम होने पर अनुमति है", "कानून का उल्लंघन है", ""));
        // Index 24 translates English index 42; the text entries so far come from English indices
        // 0 to 42.
        hindiQuestions.add(new question("क्या वाहन बीमा अनिवार्य है?", "हाँ", "नहीं", "जीवन बीमा होने पर अनिवार्य नहीं", "हाँ", ""));
        // Index 25, the last text entry, translates English index 120 and answers option three,
        // the word for both.
        hindiQuestions.add(new question("शराब पीकर वाहन चलाने से होता है", "चालक का गलत निर्णय", "चालक की दृष्टि कम होना", "दोनों", "दोनों", ""));
        // Sign questions: each keeps the image of its English original
        hindiQuestions.add(new question("निम्नलिखित चिन्ह दर्शाता है", "रुकें", "पार्किंग निषिद्ध", "आगे अस्पताल", "रुकें", "image01"));
        // Index 27; image02 is not carried, so the signs jump from image01 to image03.
        hindiQuestions.add(new question("निम्नलिखित चिन्ह दर्शाता है", "रास्ता दें", "आगे अस्पताल", "आगे ट्रैफ़िक द्वीप", "रास्ता दें", "image03"));
        hindiQuestions.add(new question("निम्नलिखित चिन्ह दर्शाता है", "प्रवेश निषिद्ध", "एकतरफा मार्ग", "गति सीमा समाप्त", "प्रवेश निषिद्ध", "image04"));
        // Index 29, image06, answer option one.
        hindiQuestions.add(new question("निम्नलिखित चिन्ह दर्शाता है", "पैदल यात्री क्रॉसिंग", "पैदल यात्री प्रवेश कर सकते हैं", "पैदल यात्री निषिद्ध", "पैदल यात्री क्रॉसिंग", "image06"));
        // Index 30, image09, answer option one, as at English index 132.
        hindiQuestions.add(new question("निम्नलिखित चिन्ह दर्शाता है", "हॉर्न बजाना निषिद्ध", "हॉर्न बजाना अनिवार्य", "हॉर्न बजा सकते हैं", "हॉर्न बजाना निषिद्ध", "image09"));
        // Index 31, image14, answer option three, as at English index 137.
        hindiQuestions.add(new question("निम्नलिखित चिन्ह दर्शाता है", "दाईं ओर से प्रवेश निषिद्ध", "बाईं ओर से प्रवेश निषिद्ध", "ओवरटेक करना निषिद्ध", "ओवरटेक करना निषिद्ध", "image14"));
        hindiQuestions.add(new question("निम्नलिखित चिन्ह दर्शाता है", "फिसलन भरी सड़क", "बजरी वाली सड़क", "मोटर कार का प्रवेश निषिद्ध", "फिसलन भरी सड़क", "image41"));
        // Index 33, image45; the school sign with its own prompt, image28, is not carried.
        hindiQuestions.add(new question("निम्नलिखित चिन्ह दर्शाता है", "आगे स्कूल", "पैदल यात्री क्रॉसिंग", "पैदल यात्री क्रॉसिंग निषिद्ध", "आगे स्कूल", "image45"));
        // Index 34, image61, English index 184.
        hindiQuestions.add(new question("निम्नलिखित चिन्ह दर्शाता है", "पेट्रोल पंप", "गैरेज", "हवा भरने की सुविधा", "पेट्रोल पंप", "image61"));
        // Index 35, the last entry: same options as index 26 with option two as the answer, the
        // pairing image01 and image69 also have in English.
        hindiQuestions.add(new question("निम्नलिखित चिन्ह दर्शाता है", "रुकें", "पार्किंग निषिद्ध", "आगे अस्पताल", "पार्किंग निषिद्ध", "image69"));
        return hindiQuestions;
    }

    /**
     * The Gujarati bank: the same 36 questions as the Hindi bank, translated from the English
     * bank, the sign questions with the image names of their English originals.
     */
    static List<question> gujarati() {
        List<question> gujaratiQuestions = new ArrayList<>();
        // Row k here translates the same English entry as row k of the Hindi bank, so a change to
        // one language's order has to be mirrored in the other.
        gujaratiQuestions.add(new question("રાહદારી ક્રોસિંગ પાસે, જ્યારે રાહદારીઓ રસ્તો ઓળંગવા રાહ જોતા હોય, ત્યારે તમારે", "હોર્ન વગાડીને આગળ વધવું જોઈએ", "ધીમા પડી, હોર્ન વગાડીને પસાર થવું જોઈએ", "વાહન ઊભું રાખી રાહદારીઓ રસ્તો ઓળંગે ત્યાં સુધી રાહ જોવી અને પછી આગળ વધવું જોઈએ", "વાહન ઊભું રાખી રાહદારીઓ રસ્તો ઓળંગે ત્યાં સુધી રાહ જોવી અને પછી આગળ વધવું જોઈએ", ""));
        // Index 1, English index 2; as in Hindi, English index 1 is left out.
        gujaratiQuestions.add(new question("તમે સાંકડા પુલ પાસે પહોંચી રહ્યા છો અને સામેથી બીજું વાહન પુલ પર આવવાનું છે, તમારે", "ઝડપ વધારીને પુલ શક્ય તેટલો ઝડપથી પાર કરવો જોઈએ", "હેડલાઇટ ચાલુ કરીને પુલ પાર કરવો જોઈએ", "બીજું વાહન પુલ પાર કરે ત્યાં સુધી રાહ જોવી અને પછી આગળ વધવું જોઈએ", "બીજું વાહન પુલ પાર કરે ત્યાં સુધી રાહ જોવી અને પછી આગળ વધવું જોઈએ", ""));
        gujaratiQuestions.add(new question("એકમાર્ગી જાહેર કરેલા રસ્તા પર", "પાર્કિંગ પ્રતિબંધિત છે", "ઓવરટેક કરવું પ્રતિબંધિત છે", "રિવર્સ ગિયરમાં વાહન ચલાવવું નહીં", "રિવર્સ ગિયરમાં વાહન ચલાવવું નહીં", ""));
        gujaratiQuestions.add(new question("તમે આગળના વાહનને ઓવરટેક કરી શકો છો", "તે વાહનની જમણી બાજુથી", "ડાબી બાજુથી", "ડાબી બાજુથી, જો રસ્તો પહોળો હોય તો", "તે વાહનની જમણી બાજુથી", ""));
        // Index 4, English index 6, answer option two, as in Hindi.
        gujaratiQuestions.add(new question("લર્નિંગ લાઇસન્સની માન્યતા", "ડ્રાઇવિંગ લાઇસન્સ મળે ત્યાં સુધી", "જારી થયાની તારીખથી 6 મહિના", "30 દિવસ", "જારી થયાની તારીખથી 6 મહિના", ""));
        gujaratiQuestions.add(new question("ફૂટપાથ વિનાના રસ્તા પર રાહદારીઓએ", "રસ્તાની ડાબી બાજુએ ચાલવું જોઈએ", "રસ્તાની જમણી બાજુએ ચાલવું જોઈએ", "રસ્તાની કોઈપણ બાજુએ ચાલી શકે", "રસ્તાની જમણી બાજુએ ચાલવું જોઈએ", ""));
        gujaratiQuestions.add(new question("નીચેના પ્રકારના વાહનોને મુક્ત માર્ગ આપવો જોઈએ", "નાના વાહનો", "એમ્બ્યુલન્સ અને ફાયર બ્રિગેડના વાહનો", "એક્સપ્રેસ, સુપર એક્સપ્રેસ બસો", "એમ્બ્યુલન્સ અને ફાયર બ્રિગેડના વાહનો", ""));
        // Index 7 matches Hindi index 7 and English index 10, answer option two.
        gujaratiQuestions.add(new question("ફોગ લેમ્પનો ઉપયોગ થાય છે", "રાત્રે", "જ્યારે ધુમ્મસ હોય", "જ્યારે સામેનું વાહન ડિમ લાઇટ ન વાપરતું હોય", "જ્યારે ધુમ્મસ હોય", ""));
        gujaratiQuestions.add(new question("ઝીબ્રા લાઇન શેના માટે હોય છે", "વાહન ઊભું રાખવા માટે", "રાહદારીઓને રસ્તો ઓળંગવા માટે", "વાહનોને પ્રાથમિકતા આપવા માટે", "રાહદારીઓને રસ્તો ઓળંગવા માટે", ""));
        gujaratiQuestions.add(new question("લાલ ટ્રાફિક લાઇટ સૂચવે છે", "વાહન સાવચેતીથી આગળ વધી શકે", "વાહન ઊભું રાખો", "ધીમા પડો", "વાહન ઊભું રાખો", ""));
        // Index 10, English index 16, answer option one.
        gujaratiQuestions.add(new question("પ્રદૂષણ નિયંત્રણ પ્રમાણપત્ર (PUC)ની માન્યતા કેટલી છે?", "6 મહિના", "1 વર્ષ", "2 વર્ષ", "6 મહિના", ""));
        gujaratiQuestions.add(new question("વળાંક પાસે પહોંચતી વખતે ઓવરટેક કરવું", "માન્ય છે", "માન્ય નથી", "સાવચેતીથી માન્ય છે", "માન્ય નથી", ""));
        // Index 12, English index 18, answer option three, the same position as in Hindi.
        gujaratiQuestions.add(new question("દારૂ પીને વાહન ચલાવવું", "ખાનગી વાહનોમાં માન્ય છે", "રાત્રે માન્ય છે", "બધા વાહનોમાં પ્રતિબંધિત છે", "બધા વાહનોમાં પ્રતિબંધિત છે", ""));
        gujaratiQuestions.add(new question("રિયર વ્યૂ મિરરનો ઉપયોગ થાય છે", "ચહેરો જોવા માટે", "પાછળથી આવતા ટ્રાફિકને જોવા માટે", "પાછળની સીટના મુસાફરને જોવા માટે", "પાછળથી આવતા ટ્રાફિકને જોવા માટે", ""));
        gujaratiQuestions.add(new question("વાહનમાં બળતણ ભરાવતી વખતે", "હવાનું દબાણ તપાસવું નહીં", "ધૂમ્રપાન કરવું નહીં", "વાહનની કોઈ લાઇટ ચાલુ કરવી નહીં", "ધૂમ્રપાન કરવું નહીં", ""));
        // Index 15, English index 26; unlike the Hindi row this prompt is a statement, but the
        // answer is still option two.
        gujaratiQuestions.add(new question("કોઈપણ વાહન ચલાવતી વખતે તમે મોબાઇલ પર વાત કરી શકો છો", "હા", "ના", "વાહન ધીમું કર્યા પછી વાત કરી શકો", "ના", ""));
        gujaratiQuestions.add(new question("સીટનો હેડરેસ્ટ કેવી રીતે મદદ કરે છે?", "વાહન ચલાવતી વખતે આરામ કરી શકો", "અકસ્માત વખતે ગરદનની ઈજાથી બચાવે છે", "હેડરેસ્ટથી સીટ સુંદર દેખાય છે", "અકસ્માત વખતે ગરદનની ઈજાથી બચાવે છે", ""));
        gujaratiQuestions.add(new question("ગિયર વિનાની મોટરસાઇકલ ચલાવવાનું લાઇસન્સ મેળવવા માટે લઘુતમ ઉંમર", "18 વર્ષ", "21 વર્ષ", "16 વર્ષ", "16 વર્ષ", ""));
        // Index 18, English index 30, answer option two.
        gujaratiQuestions.add(new question("યુ-ટર્ન લેવાનો સંકેત છે", "ડાબે વળવાનો સંકેત", "જમણે વળવાનો સંકેત", "ધીમા પડવાનો સંકેત", "જમણે વળવાનો સંકેત", ""));
        gujaratiQuestions.add(new question("જાહેર સ્થળે નોંધણી વિનાનું વાહન વાપરવું", "ગેરકાયદેસર છે", "કાયદેસર છે", "તાકીદ હોય તો કાયદેસર છે", "ગેરકાયદેસર છે", ""));
        // Index 20, English index 35, answer option two.
        gujaratiQuestions.add(new question("ચોકડી પર પીળી લાઇટ દેખાય ત્યારે નજીક આવતા વાહનના ચાલકે", "સલામતી જોઈને નીકળી જવું", "ઊભા રહેવા માટે ધીમા પડવું", "હોર્ન વગાડીને આગળ વધવું", "ઊભા રહેવા માટે ધીમા પડવું", ""));
        gujaratiQuestions.add(new question("મોટર વાહનના ચાલકે વાહન ચલાવવું જોઈએ", "રસ્તાની જમણી બાજુએ", "રસ્તાની ડાબી બાજુએ", "રસ્તાની વચ્ચે", "રસ્તાની ડાબી બાજુએ", ""));
        gujaratiQuestions.add(new question("હેન્ડ બ્રેકનો ઉપયોગ થાય છે", "ઝડપ ઘટાડવા માટે", "અચાનક બ્રેક મારવા માટે", "વાહન પાર્ક કરવા માટે", "વાહન પાર્ક કરવા માટે", ""));
        gujaratiQuestions.add(new question("દ્વિચક્રી વાહન પર બે કરતાં વધુ વ્યક્તિઓ", "અનિવાર્ય સંજોગોમાં માન્ય છે", "કાયદાનો ભંગ છે", "ટ્રાફિક ઓછો હોય ત્યારે માન્ય છે", "કાયદાનો ભંગ છે", ""));
        // Index 24, English index 42, answer option one, the word for yes.
        gujaratiQuestions.add(new question("શું વાહનનો વીમો ફરજિયાત છે?", "હા", "ના", "જીવન વીમો હોય તો ફરજિયાત નથી", "હા", ""));
        // Index 25, English index 120, answer option three.
        gujaratiQuestions.add(new question("દારૂ પીને વાહન ચલાવવાથી થાય છે", "ચાલકનો ખોટો નિર્ણય", "ચાલકની દૃષ્ટિ ઘટે", "બંને", "બંને", ""));
        // Sign questions: each keeps the image of its English original
        gujaratiQuestions.add(new question("નીચેનું ચિહ્ન દર્શાવે છે", "ઊભા રહો", "પાર્કિંગ પ્રતિબંધિત", "આગળ હોસ્પિટલ", "ઊભા રહો", "image01"));
        // Index 27, image03; image02 is not carried here either.
        gujaratiQuestions.add(new question("નીચેનું ચિહ્ન દર્શાવે છે", "રસ્તો આપો", "આગળ હોસ્પિટલ", "આગળ ટ્રાફિક ટાપુ", "રસ્તો આપો", "image03"));
        gujaratiQuestions.add(new question("નીચેનું ચિહ્ન દર્શાવે છે", "પ્રવેશ પ્રતિબંધિત", "એકમાર્ગી", "ગતિ મર્યાદા સમાપ્ત", "પ્રવેશ પ્રતિબંધિત", "image04"));
        gujaratiQuestions.add(new question("નીચેનું ચિહ્ન દર્શાવે છે", "રાહદારી ક્રોસિંગ", "રાહદારીઓ પ્રવેશી શકે", "રાહદારીઓ પ્રતિબંધિત", "રાહદારી ક્રોસિંગ", "image06"));
        gujaratiQuestions.add(new question("નીચેનું ચિહ્ન દર્શાવે છે", "હોર્ન વગાડવાની મનાઈ", "હોર્ન વગાડવું ફરજિયાત", "હોર્ન વગાડી શકાય", "હોર્ન વગાડવાની મનાઈ", "image09"));
        // Index 31, image14, answer option three.
        gujaratiQuestions.add(new question("નીચેનું ચિહ્ન દર્શાવે છે", "જમણી બાજુથી પ્રવેશ પ્રતિબંધિત", "ડાબી બાજુથી પ્રવેશ પ્રતિબંધિત", "ઓવરટેક કરવું પ્રતિબંધિત", "ઓવરટેક કરવું પ્રતિબંધિત", "image14"));
        gujaratiQuestions.add(new question("નીચેનું ચિહ્ન દર્શાવે છે", "લપસણો રસ્તો", "કાંકરીવાળો રસ્તો", "મોટર કારનો પ્રવેશ પ્રતિબંધિત", "લપસણો રસ્તો", "image41"));
        // Index 33, image45, answer option one.
        gujaratiQuestions.add(new question("નીચેનું ચિહ્ન દર્શાવે છે", "આગળ શાળા", "રાહદારી ક્રોસિંગ", "રાહદારી ક્રોસિંગ પ્રતિબંધિત", "આગળ શાળા", "image45"));
        gujaratiQuestions.add(new question("નીચેનું ચિહ્ન દર્શાવે છે", "પેટ્રોલ પંપ", "ગેરેજ", "હવા ભરવાની સુવિધા", "પેટ્રોલ પંપ", "image61"));
        // Index 35, image69: same options as index 26, answer option two.
        gujaratiQuestions.add(new question("નીચેનું ચિહ્ન દર્શાવે છે", "ઊભા રહો", "પાર્કિંગ પ્રતિબંધિત", "આગળ હોસ્પિટલ", "પાર્કિંગ પ્રતિબંધિત", "image69"));
        return gujaratiQuestions;
    }
}
